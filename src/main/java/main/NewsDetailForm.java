package main;

import java.io.IOException;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.PopupDialog;
import unnamed.Image;
import unnamed.BoxLayout;
import unnamed.BorderStyle;
import unnamed.MenuCommand;
import unnamed.Globals;
import unnamed.Font;

public final class NewsDetailForm extends unnamed.AppForm {

	private docbaodidong mainForm;
	private MenuCommand titleCommand;
	private MenuCommand backCommand;
	private PopupDialog display;
	public Image newsImage = null;
	public String imageName = "";

	public NewsDetailForm() {
		super("");
	}

	public final void setMainForm(docbaodidong mainForm) {
		this.mainForm = mainForm;
	}

	public final void loadNews() {
		unnamed.DisplayManager.getInstance().runTask(new NewsLoader(this));
	}

	// Reads one <item> element into the shared news title, content and image fields.
	static void parseItem(KXmlParser parser) {
		try {
			parser.require(XmlPullParser.START_TAG, null, "item");

			while (parser.nextTag() != XmlPullParser.END_TAG) {
				parser.require(XmlPullParser.START_TAG, null, null);
				String tag = parser.getName();
				String text = parser.nextText();
				if (!tag.equals("id")) {
					if (tag.equals("name")) {
						Globals.articleName = text;
					} else if (tag.equals("content")) {
						Globals.articleContent = text;
					} else if (tag.equals("image")) {
						Globals.imageUrl = text;
					}
				}

				parser.require(XmlPullParser.END_TAG, null, tag);
			}

			parser.require(XmlPullParser.END_TAG, null, "item");
		} catch (XmlPullParserException e) {
			throw new RuntimeException(e.toString());
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}

	}

	static PopupDialog setDisplay(NewsDetailForm form, PopupDialog display) {
		form.display = display;
		return display;
	}

	static PopupDialog getDisplay(NewsDetailForm form) {
		return form.display;
	}

	static void setWaiting(NewsDetailForm form, boolean waiting) {
		boolean forward = true;
		NewsDetailForm target = form;
		form.setTransitionOut(unnamed.ScreenTransition.create(0, forward, 500));
	}

	static docbaodidong getMainForm(NewsDetailForm form) {
		return form.mainForm;
	}

	static Image loadImage(NewsDetailForm form, String name) {
		Globals.download(new StringBuffer().append(Globals.baseUrl).append("/Images/").append(name)
				.toString(), false);
		if(Globals.downloadedData == null)
			return null;
		return Image.createImage(Globals.downloadedData, 0, Globals.downloadedData.length);
	}

	static void buildLayout(NewsDetailForm newsForm) {

		NewsDetailForm form = newsForm;
		ScrollableForm screen;
		(screen = new ScrollableForm(form.mainForm,
				form.mainForm.FrmNewsDescription)).setTitle(Globals.channelTitle);
		screen.b_11().m(false);
		screen.setLayout(new BoxLayout(2));
		screen.a_11().b(0, 0, 0, 0);
		screen.a_11().a(0, 0, 0, 0);
		unnamed.TextBlock titleLabel;
		(titleLabel = new unnamed.TextBlock()).d(Globals.articleName);
		titleLabel.getStyle().setBorder(BorderStyle.create());
		titleLabel.a_11().a(16777215);
		titleLabel.a_11().b(12643);
		titleLabel.getStyle().setFont(Font.create(64, 1, 0));
		titleLabel.j(1);
		titleLabel.b(false);
		titleLabel.g(false);
		titleLabel.a_11().b(0, 0, 0, 0);
		titleLabel.a_11().a(2, 2, 2, 2);
		screen.a_16(titleLabel);
		if (form.newsImage != null) {
			// Scale the image to 90% of the display width, keeping its aspect ratio.
			Image image = form.newsImage;
			int width = (int) (unnamed.DisplayManager.getInstance().getScreenWidth() * 0.9D);
			int originalWidth = image.a_3();
			Image scaled;
			form.newsImage = (scaled = image.a(width, width
					* image.b() / originalWidth));
			unnamed.Label imageLabel = new unnamed.Label(newsForm.newsImage);
			imageLabel.a_11().b(0, 0, 0, 0);
			imageLabel.j(4);
			imageLabel.g(false);
			screen.a_16(imageLabel);
		}

		unnamed.TextBlock contentLabel;
		(contentLabel = new unnamed.TextBlock()).d(Globals.articleContent);
		contentLabel.getStyle().setBorder(BorderStyle.create());
		contentLabel.a_11().b(0);
		contentLabel.b(false);
		contentLabel.g(false);
		contentLabel.c(true);
		contentLabel.a_11().b(0, 0, 0, 0);
		contentLabel.a_11().a(2, 2, 2, 2);
		screen.a_16(contentLabel);
		screen.c(titleLabel);
		form.backCommand = new NewsDetailBackCommand(form, Globals.cmdBack);
		form.titleCommand = new MenuCommand("");
		screen.e(form.titleCommand);
		screen.e(form.backCommand);
		screen.b(form.backCommand);
		screen.d_3();
		form.display.x();
		screen.w();
	}
}
