/*
 * Loads one article into NewsDetailForm. It shows a wait popup with a CancelNewsLoadCommand,
 * downloads baseUrl/Details/<newsId>.gz and parses each child of the <news> root through
 * NewsDetailForm.parseItem. An optional image fetch and NewsDetailForm.buildLayout follow. The
 * cancelled flag is checked at each exit, so a cancelled load ends without building the layout or
 * switching screens from here.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import unnamed.BorderStyle;
import unnamed.DisplayManager;
import unnamed.Globals;
import unnamed.Image;
import unnamed.Label;
import unnamed.PopupDialog;
import unnamed.ScreenTransition;

final class NewsLoader implements Runnable {

	NewsLoader(NewsDetailForm form) {
		detailForm = form;
	}

	// set by CancelNewsLoadCommand when the user cancels the load
	boolean cancelled;

	public final void run() {
		try
		{
			NewsDetailForm.setPopup(detailForm, new PopupDialog());
			NewsDetailForm.getPopup(detailForm).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 16759671));
			NewsDetailForm.getPopup(detailForm).setTransitionIn(ScreenTransition.create(1, true, 400));
			NewsDetailForm.getPopup(detailForm).setTransitionOut(ScreenTransition.create(1, false, 400));
			NewsDetailForm.getPopup(detailForm).addComponent(new Label(Globals.loading));
			Label waitCircle = new Label(Image.createImage("/wait-circle.png"));
			NewsDetailForm.getPopup(detailForm).addComponent(waitCircle);
			NewsDetailForm.getPopup(detailForm).addCommand(new CancelNewsLoadCommand(this, Globals.cmdCancel));
			int screenHeight = DisplayManager.getInstance().getScreenHeight();
			// Half the screen height left after the title, soft button bar and wait image; e.g.
			// 320 - (30 + 30 + 60) = 200 gives 100.
			int margin = (screenHeight -
				(NewsDetailForm.getPopup(detailForm).getTitleComponent().getPreferredHeight() +
				NewsDetailForm.getPopup(detailForm).getSoftButtonBar().getPreferredHeight() +
				waitCircle.getPreferredHeight()));
			margin /= 2;
			NewsDetailForm.getPopup(detailForm).showPopup(margin, margin, 10, 10, true, false);
			System.gc();
			Globals.download((new StringBuffer(Globals.baseUrl)).append("/Details/").append(detailForm.newsId).append(".gz").toString(), true);

			// downloadedData is wrapped directly; if it is null the constructor throws and the
			// catch applies.
			ByteArrayInputStream stream = new ByteArrayInputStream(Globals.downloadedData);
			InputStreamReader reader;
			KXmlParser parser;
			reader = new InputStreamReader(stream, "UTF-8");
			parser = new KXmlParser();
			parser.setInput(reader);
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, "news");
			do
			{
				if(parser.nextTag() == XmlPullParser.END_TAG)
					break;
				NewsDetailForm.parseItem(parser);
			} while(true);
			parser.require(XmlPullParser.END_TAG, null, "news");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
		}
		catch(Exception ex)
		{
			// After a cancel the command has already changed screens, so errors end the run
			// silently.
			if(cancelled)
				return;
			NewsDetailForm.setTransition(detailForm, true);
			NewsDetailForm.getApp(detailForm).FrmNewsDescription.show();
			return;
		}
		// Globals.imageUrl is read after parsing; an empty value sets newsImage to null so an
		// earlier article's image is not kept.
		if(!Globals.imageUrl.equals(""))
			detailForm.newsImage = NewsDetailForm.loadImage(detailForm, Globals.imageUrl);
		else
			detailForm.newsImage = null;
		// Checked again after the image fetch, so a cancel during it still skips buildLayout.
		if(cancelled)
			return;
		NewsDetailForm.buildLayout(detailForm);
	}

	static NewsDetailForm getDetailForm(NewsLoader loader)
	{
		return loader.detailForm;
	}

	private final NewsDetailForm detailForm;
}
