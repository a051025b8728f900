package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import unnamed.am;
import unnamed.ap;
import unnamed.be;
import unnamed.bh;
import unnamed.bk;
import unnamed.bo;
import unnamed.bs;

public final class CategoryForm extends unnamed.ak implements unnamed.ac {

	private docbaodidong mainForm;
	private bh[] categoryItems;
	private bk currentCategory;
	private bk setting;
	private ByteArrayInputStream xmlStream;
	private am display;
	private bo titleCommand;
	private bo backCommand;

	public CategoryForm(docbaodidong mainForm) {
		this.currentCategory = new bk("", "");
		this.setting = new bk("", "");
		this.mainForm = mainForm;
	}

	private void showWaiting(boolean forward) {
		this.b(unnamed.ah.a(0, forward, 500));
	}

	public final void loadCategories() {
		bs.c_2.removeAllElements();
		unnamed.o.a().c(new ChannelLoader2(this));
	}

	public final void a_9(int keyCode) {
		int action;
		switch (action = unnamed.o.a().a_7(keyCode)) {
		case 1:
		case 3:
		case 4:
		case 5:
		default:
			super.a_9(keyCode);
			break;
		case 2:
			this.showWaiting(true);
			this.mainForm.FrmMain.w();
		}

	}

	public final void buildLayout() {
		this.d(bs.x);
		this.c_6();
		this.A();
		this.a_11().b(0, 0, 0, 0);
		this.a(new ap(2));
		this.b_11().m(false);
		this.categoryItems = new bh[bs.c_2.size()];

		for (int index = 0; index < this.categoryItems.length; ++index) {
			this.categoryItems[index] = new bh();
			this.currentCategory = (bk) bs.c_2.elementAt(index);
			this.categoryItems[index].d(this.currentCategory.b);
			this.categoryItems[index].c_5().a(16759671);
			this.categoryItems[index].a(this);
			this.setting = bs.a_7
					.a(this.currentCategory.a);
			// Categories without a stored setting are enabled and saved as such.
			if (this.setting.b.equals("")) {
				this.setting.a = this.currentCategory.a;
				this.setting.b = "true";
				bs.a_7
						.a(this.setting);
			}

			if (this.setting.b.equals("true")) {
				this.categoryItems[index].b(true);
			} else {
				this.categoryItems[index].b(false);
			}

			this.a_16(this.categoryItems[index]);
		}

		this.backCommand = new ChooseBackCommand(this, bs.l);
		this.titleCommand = new bo("");
		this.e(this.titleCommand);
		this.e(this.backCommand);
		this.b(this.backCommand);
		this.w();
	}

	public final void a(unnamed.t event) {
		Object source = event.a();

		for (int index = 0; index < this.categoryItems.length; ++index) {
			if (this.categoryItems[index].equals(source)) {
				if (this.categoryItems[index].u()) {
					bs.a_7
							.a(((bk) bs.c_2.elementAt(index)).a,
									"true");
				} else {
					bs.a_7
							.a(((bk) bs.c_2.elementAt(index)).a,
									"false");
				}
			}
		}

	}

	// Reads one <item> element and adds it to the shared category list when it has an id.
	static void parseCategory(unnamed.n parser) {
		try {
			parser.a(2, (String) null, "item");
			String id = null;
			String name = null;

			while (parser.b_3() != 3) {
				parser.a(2, (String) null, (String) null);
				String tag = parser.b_2();
				String text = parser.c_2();
				if (tag.equals("id")) {
					id = text;
				} else if (tag.equals("name")) {
					name = text;
				}

				parser.a(3, (String) null, tag);
			}

			parser.a(3, (String) null, "item");
			if (id != null) {
				bk category = new bk(id, name);
				bs.c_2.addElement(category);
			}
		} catch (be e) {
		} catch (IOException e) {
		}

	}

	static am setDisplay(CategoryForm form, am display) {
		form.display = display;
		return display;
	}

	static am getDisplay(CategoryForm form) {
		return form.display;
	}

	static void setWaiting(CategoryForm form, boolean forward) {
		form.showWaiting(true);
	}

	static docbaodidong getMainForm(CategoryForm form) {
		return form.mainForm;
	}

	static ByteArrayInputStream setXmlStream(CategoryForm form,
			ByteArrayInputStream stream) {
		form.xmlStream = stream;
		return stream;
	}

	static ByteArrayInputStream getXmlStream(CategoryForm form) {
		return form.xmlStream;
	}
}
