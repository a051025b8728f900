/*
 * Fetches and displays one news article. loadDetail queues a NewsLoader, and parseItem copies an
 * <item>'s name, content and image into Globals. loadImage downloads an image from Globals.baseUrl
 * plus "/Images/" plus the given name. buildLayout lays the article out on a new ScrollableForm
 * rather than on this form: title, then an optional scaled image, then content. The popup must be
 * set and newsImage assigned before buildLayout, which disposes the popup just before showing the
 * screen.
 */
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

	private docbaodidong app;
	private MenuCommand emptyCommand;
	private MenuCommand backCommand;
	private PopupDialog popup;
	/**
	 * Replaced by its scaled copy in buildLayout; null means no image row is added.
	 */
	public Image newsImage = null;
	public String newsId = "";

	public NewsDetailForm() {
		super("");
	}

	public final void setApp(docbaodidong app) {
		this.app = app;
	}

	public final void loadDetail() {
		unnamed.DisplayManager.getInstance().callSerially(new NewsLoader(this));
	}

	// Reads one <item> element into the shared news title, content and image fields.
	static void parseItem(KXmlParser parser) {
		try {
			parser.require(XmlPullParser.START_TAG, null, "item");

			while (parser.nextTag() != XmlPullParser.END_TAG) {
				parser.require(XmlPullParser.START_TAG, null, null);
				String tag = parser.getName();
				String text = parser.nextText();
				// Only name, content and image are stored, each overwriting the shared field, so
				// with several items the last value wins; id and unknown tags are skipped.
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

	static PopupDialog setPopup(NewsDetailForm form, PopupDialog popup) {
		form.popup = popup;
		return popup;
	}

	static PopupDialog getPopup(NewsDetailForm form) {
		return form.popup;
	}

	static void setTransition(NewsDetailForm form, boolean back) {
		form.setTransitionOut(unnamed.ScreenTransition.create(0, true, 500));
	}

	static docbaodidong getApp(NewsDetailForm form) {
		return form.app;
	}

	static Image loadImage(NewsDetailForm form, String name) {
		Globals.download(new StringBuffer().append(Globals.baseUrl).append("/Images/").append(name)
				.toString(), false);
		// The result is read from Globals.downloadedData after the download call; null there
		// yields a null image.
		if(Globals.downloadedData == null)
			return null;
		return Image.createImage(Globals.downloadedData, 0, Globals.downloadedData.length);
	}

	static void buildLayout(NewsDetailForm form) {
		// The screen is built from the app and its FrmNewsDescription; this form only supplies
		// data, popup and commands.
		ScrollableForm screen;
		(screen = new ScrollableForm(form.app,
				form.app.FrmNewsDescription)).setTitle(Globals.channelTitle);
		screen.getTitleComponent().setFocusable(false);
		screen.setLayout(new BoxLayout(2));
		screen.getStyle().setMargin(0, 0, 0, 0);
		screen.getStyle().setPadding(0, 0, 0, 0);
		unnamed.TextBlock titleLabel;
		(titleLabel = new unnamed.TextBlock()).setText(Globals.articleName);
		titleLabel.getStyle().setBorder(BorderStyle.create());
		titleLabel.getStyle().setBgColor(16777215);
		titleLabel.getStyle().setFgColor(12643);
		titleLabel.getStyle().setFont(Font.create(javax.microedition.lcdui.Font.FACE_PROPORTIONAL, javax.microedition.lcdui.Font.STYLE_BOLD, javax.microedition.lcdui.Font.SIZE_MEDIUM));
		titleLabel.setAlignment(1);
		titleLabel.setEditable(false);
		titleLabel.setFocusable(false);
		titleLabel.getStyle().setMargin(0, 0, 0, 0);
		titleLabel.getStyle().setPadding(2, 2, 2, 2);
		screen.addComponent(titleLabel);
		if (form.newsImage != null) {
			// Scale the image to 90% of the display width, keeping its aspect ratio.
			Image image = form.newsImage;
			// Example: a 240-pixel screen gives width 216, and a 400 by 300 image then scales to
			// 216 by 216 * 300 / 400 = 162; multiplying first keeps the integer division from
			// losing more.
			int width = (int) (unnamed.DisplayManager.getInstance().getScreenWidth() * 0.9D);
			int originalWidth = image.getWidth();
			form.newsImage = image.scaled(width, width
					* image.getHeight() / originalWidth);
			unnamed.Label imageLabel = new unnamed.Label(form.newsImage);
			imageLabel.getStyle().setMargin(0, 0, 0, 0);
			imageLabel.setAlignment(4);
			imageLabel.setFocusable(false);
			screen.addComponent(imageLabel);
		}

		unnamed.TextBlock contentLabel;
		(contentLabel = new unnamed.TextBlock()).setText(Globals.articleContent);
		contentLabel.getStyle().setBorder(BorderStyle.create());
		contentLabel.getStyle().setFgColor(0);
		contentLabel.setEditable(false);
		contentLabel.setFocusable(false);
		contentLabel.setGrowByContent(true);
		contentLabel.getStyle().setMargin(0, 0, 0, 0);
		contentLabel.getStyle().setPadding(2, 2, 2, 2);
		screen.addComponent(contentLabel);
		screen.setFocused(titleLabel);
		// Commands are kept in this form's fields but attached to the screen.
		form.backCommand = new NewsDetailBackCommand(form, Globals.cmdBack);
		form.emptyCommand = new MenuCommand("");
		screen.addCommand(form.emptyCommand);
		screen.addCommand(form.backCommand);
		screen.setBackCommand(form.backCommand);
		screen.resetLayout();
		// Requires setPopup to have been called, since popup is dereferenced here.
		form.popup.dispose();
		screen.show();
	}
}
