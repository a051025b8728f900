package main;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import unnamed.BorderStyle;
import unnamed.DisplayManager;
import unnamed.Globals;
import unnamed.Image;
import unnamed.Label;
import unnamed.PopupDialog;
import unnamed.ScreenTransition;
import unnamed.XmlParser;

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
			int width = DisplayManager.getInstance().getDisplayHeight();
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
			XmlParser parser;
			inputstreamreader = new InputStreamReader(bytearrayinputstream, "UTF-8");
			parser = new XmlParser();
			parser.setInput(inputstreamreader);
			parser.nextTag();
			parser.require(2, null, "news");
			do
			{
				if(parser.nextTag() == 3)
					break;
				NewsDetailForm.parseItem(parser);
			} while(true);
			parser.require(3, null, "news");
			parser.next();
			parser.require(1, null, null);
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
