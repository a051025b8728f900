package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.PopupDialog;
import unnamed.BoxLayout;
import unnamed.CheckBox;
import unnamed.KeyValue;
import unnamed.MenuCommand;
import unnamed.Globals;

public final class CategoryForm extends unnamed.AppForm implements unnamed.CommandListener {

	private docbaodidong mainForm;
	private CheckBox[] categoryItems;
	private KeyValue currentCategory;
	private KeyValue setting;
	private ByteArrayInputStream xmlStream;
	private PopupDialog display;
	private MenuCommand titleCommand;
	private MenuCommand backCommand;

	public CategoryForm(docbaodidong mainForm) {
		this.currentCategory = new KeyValue("", "");
		this.setting = new KeyValue("", "");
		this.mainForm = mainForm;
	}

	private void showWaiting(boolean forward) {
		this.setTransitionOut(unnamed.ScreenTransition.create(0, forward, 500));
	}

	public final void loadChannels() {
		Globals.channels.removeAllElements();
		unnamed.DisplayManager.getInstance().callSerially(new ChannelLoader2(this));
	}

	public final void handleKey(int keyCode) {
		int action;
		switch (action = unnamed.DisplayManager.getInstance().getGameAction(keyCode)) {
		case 1:
		case 3:
		case 4:
		case 5:
		default:
			super.handleKey(keyCode);
			break;
		case 2:
			this.showWaiting(true);
			this.mainForm.FrmMain.show();
		}

	}

	public final void buildLayout() {
		this.setTitle(Globals.titleConfig);
		this.removeAll();
		this.removeAllCommands();
		this.getStyle().setMargin(0, 0, 0, 0);
		this.setLayout(new BoxLayout(2));
		this.getTitleComponent().setFocusable(false);
		this.categoryItems = new CheckBox[Globals.channels.size()];

		for (int index = 0; index < this.categoryItems.length; ++index) {
			this.categoryItems[index] = new CheckBox();
			this.currentCategory = (KeyValue) Globals.channels.elementAt(index);
			this.categoryItems[index].setText(this.currentCategory.value);
			this.categoryItems[index].getSelectedStyle().setBgColor(16759671);
			this.categoryItems[index].addCommandListener(this);
			this.setting = Globals.channelStore
					.findRecord(this.currentCategory.key);
			// Categories without a stored setting are enabled and saved as such.
			if (this.setting.value.equals("")) {
				this.setting.key = this.currentCategory.key;
				this.setting.value = "true";
				Globals.channelStore
						.addRecord(this.setting);
			}

			if (this.setting.value.equals("true")) {
				this.categoryItems[index].setSelected(true);
			} else {
				this.categoryItems[index].setSelected(false);
			}

			this.addComponent(this.categoryItems[index]);
		}

		this.backCommand = new ChooseBackCommand(this, Globals.cmdBack);
		this.titleCommand = new MenuCommand("");
		this.addCommand(this.titleCommand);
		this.addCommand(this.backCommand);
		this.setBackCommand(this.backCommand);
		this.show();
	}

	public final void handleCommand(unnamed.CommandEvent event) {
		Object source = event.getSource();

		for (int index = 0; index < this.categoryItems.length; ++index) {
			if (this.categoryItems[index].equals(source)) {
				if (this.categoryItems[index].isSelected()) {
					Globals.channelStore
							.updateRecord(((KeyValue) Globals.channels.elementAt(index)).key,
									"true");
				} else {
					Globals.channelStore
							.updateRecord(((KeyValue) Globals.channels.elementAt(index)).key,
									"false");
				}
			}
		}

	}

	// Reads one <item> element and adds it to the shared category list when it has an id.
	static void parseCategory(KXmlParser parser) {
		try {
			parser.require(XmlPullParser.START_TAG, null, "item");
			String id = null;
			String name = null;

			while (parser.nextTag() != XmlPullParser.END_TAG) {
				parser.require(XmlPullParser.START_TAG, null, null);
				String tag = parser.getName();
				String text = parser.nextText();
				if (tag.equals("id")) {
					id = text;
				} else if (tag.equals("name")) {
					name = text;
				}

				parser.require(XmlPullParser.END_TAG, null, tag);
			}

			parser.require(XmlPullParser.END_TAG, null, "item");
			if (id != null) {
				KeyValue category = new KeyValue(id, name);
				Globals.channels.addElement(category);
			}
		} catch (XmlPullParserException e) {
			throw new RuntimeException(e.toString());
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}

	}

	static PopupDialog setDisplay(CategoryForm form, PopupDialog display) {
		form.display = display;
		return display;
	}

	static PopupDialog getDisplay(CategoryForm form) {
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
