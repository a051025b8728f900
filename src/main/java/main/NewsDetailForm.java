package main;

import java.io.IOException;

import unnamed.am;
import unnamed.an;
import unnamed.ap;
import unnamed.aw;
import unnamed.be;
import unnamed.bo;
import unnamed.bs;
import unnamed.bt;

public final class NewsDetailForm extends unnamed.ak {

	private docbaodidong mainForm;
	private bo titleCommand;
	private bo backCommand;
	private am display;
	public an newsImage = null;
	public String imageName = "";

	public NewsDetailForm() {
		super("");
	}

	public final void setMainForm(docbaodidong mainForm) {
		this.mainForm = mainForm;
	}

	public final void loadNews() {
		unnamed.o.a().c(new NewsLoader(this));
	}

	// Reads one <item> element into the shared news title, content and image fields.
	static void parseItem(unnamed.n parser) {
		try {
			parser.a(2, (String) null, "item");

			while (parser.b_3() != 3) {
				parser.a(2, (String) null, (String) null);
				String tag = parser.b_2();
				String text = parser.c_2();
				if (!tag.equals("id")) {
					if (tag.equals("name")) {
						bs.s = text;
					} else if (tag.equals("content")) {
						bs.t = text;
					} else if (tag.equals("image")) {
						bs.u = text;
					}
				}

				parser.a(3, (String) null, tag);
			}

			parser.a(3, (String) null, "item");
		} catch (be e) {
		} catch (IOException e) {
		}

	}

	static am setDisplay(NewsDetailForm form, am display) {
		form.display = display;
		return display;
	}

	static am getDisplay(NewsDetailForm form) {
		return form.display;
	}

	static void setWaiting(NewsDetailForm form, boolean waiting) {
		boolean forward = true;
		NewsDetailForm target = form;
		form.b(unnamed.ah.a(0, forward, 500));
	}

	static docbaodidong getMainForm(NewsDetailForm form) {
		return form.mainForm;
	}

	static an loadImage(NewsDetailForm form, String name) {
		bs.a(new StringBuffer().append(bs.a).append("/Images/").append(name)
				.toString(), false);
		return an.a(bs.a_6, 0, bs.a_6.length);
	}

	static void buildLayout(NewsDetailForm newsForm) {

		NewsDetailForm form = newsForm;
		ScrollableForm screen;
		(screen = new ScrollableForm(form.mainForm,
				form.mainForm.FrmNewsDescription)).d(bs.e);
		screen.b_11().m(false);
		screen.a(new ap(2));
		screen.a_11().b(0, 0, 0, 0);
		screen.a_11().a(0, 0, 0, 0);
		unnamed.z titleLabel;
		(titleLabel = new unnamed.z()).d(bs.s);
		titleLabel.a_11().a(aw.b());
		titleLabel.a_11().a(16777215);
		titleLabel.a_11().b(12643);
		titleLabel.a_11().a(bt.a(64, 1, 0));
		titleLabel.j(1);
		titleLabel.b(false);
		titleLabel.g(false);
		titleLabel.a_11().b(0, 0, 0, 0);
		titleLabel.a_11().a(2, 2, 2, 2);
		screen.a_16(titleLabel);
		if (form.newsImage != null) {
			// Scale the image to 90% of the display width, keeping its aspect ratio.
			an image = form.newsImage;
			int width = (int) (unnamed.o.a().b_3() * 0.9D);
			int originalWidth = image.a_3();
			an scaled;
			form.newsImage = (scaled = image.a(width, width
					* image.b() / originalWidth));
			unnamed.aj imageLabel = new unnamed.aj(newsForm.newsImage);
			imageLabel.a_11().b(0, 0, 0, 0);
			imageLabel.j(4);
			imageLabel.g(false);
			screen.a_16(imageLabel);
		}

		unnamed.z contentLabel;
		(contentLabel = new unnamed.z()).d(bs.t);
		contentLabel.a_11().a(aw.b());
		contentLabel.a_11().b(0);
		contentLabel.b(false);
		contentLabel.g(false);
		contentLabel.c(true);
		contentLabel.a_11().b(0, 0, 0, 0);
		contentLabel.a_11().a(2, 2, 2, 2);
		screen.a_16(contentLabel);
		screen.c(titleLabel);
		form.backCommand = new NewsDetailBackCommand(form, bs.l);
		form.titleCommand = new bo("");
		screen.e(form.titleCommand);
		screen.e(form.backCommand);
		screen.b(form.backCommand);
		screen.d_3();
		form.display.x();
		screen.w();
	}
}
