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

	NewsLoader(NewsDetailForm newsdetailform) {
		newsForm = newsdetailform;
	}

	public final void run() {
		try
		{
			PopupDialog panel;
			panel = new PopupDialog();
			NewsDetailForm.setDisplay(newsForm, panel);
			NewsDetailForm.getDisplay(newsForm).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 16759671));
			NewsDetailForm.getDisplay(newsForm).setTransitionIn(ScreenTransition.create(1, true, 400));
			NewsDetailForm.getDisplay(newsForm).setTransitionOut(ScreenTransition.create(1, false, 400));
			NewsDetailForm.getDisplay(newsForm).addComponent(new Label(Globals.loading));
			Label waitcircle = new Label(Image.createImage("/wait-circle.png"));
			NewsDetailForm.getDisplay(newsForm).addComponent(waitcircle);
			NewsDetailForm.getDisplay(newsForm).addCommand(new CancelNewsLoadCommand(this, Globals.cmdCancel));
			int width = DisplayManager.getInstance().getScreenHeight();
			int height = (width -
				(NewsDetailForm.getDisplay(newsForm).getTitleComponent().getPreferredHeight() +
				NewsDetailForm.getDisplay(newsForm).getSoftButtonBar().getPreferredHeight() +
				waitcircle.getPreferredHeight()));
			height /= 2;
			NewsDetailForm.getDisplay(newsForm).showPopup(height, height, 10, 10, true, false);
			System.gc();
			Globals.download((new StringBuffer(String.valueOf(String.valueOf(Globals.baseUrl)))).append("/Details/").append(newsForm.imageName).append(".gz").toString(), true);

			ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(Globals.downloadedData);
			InputStreamReader inputstreamreader;
			KXmlParser parser;
			inputstreamreader = new InputStreamReader(bytearrayinputstream, "UTF-8");
			parser = new KXmlParser();
			parser.setInput(inputstreamreader);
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
			NewsDetailForm.setWaiting(newsForm, true);
			NewsDetailForm.getMainForm(newsForm).FrmNewsDescription.show();
			return;
		}
		if(!Globals.imageUrl.equals(""))
			newsForm.newsImage = NewsDetailForm.loadImage(newsForm, Globals.imageUrl);
		else
			newsForm.newsImage = null;
		NewsDetailForm.buildLayout(newsForm);
	}

	static NewsDetailForm getNewsForm(NewsLoader loader)
	{
		return loader.newsForm;
	}

	private final NewsDetailForm newsForm;
}
