package main;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import unnamed.BorderStyle;
import unnamed.ChoiceList;
import unnamed.DisplayManager;
import unnamed.Globals;
import unnamed.Image;
import unnamed.Label;
import unnamed.NewsItem;
import unnamed.PopupDialog;
import unnamed.ScreenTransition;

final class NewsListLoader implements Runnable {

	NewsListLoader(NewsForm newsform) {
		newsListForm = newsform;
	}

	public final void run() {
		try {
		PopupDialog panel;
		panel = new PopupDialog();
		NewsForm.setNewsList(newsListForm, panel);
		NewsForm.getNewsList(newsListForm).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 16759671));
		NewsForm.getNewsList(newsListForm).setTransitionIn(ScreenTransition.create(1, true, 400));
		NewsForm.getNewsList(newsListForm).setTransitionOut(ScreenTransition.create(1, false, 400));
		NewsForm.getNewsList(newsListForm).addComponent(new Label(Globals.loading));
		Label waitcircle = new Label(Image.createImage("/wait-circle.png"));
		NewsForm.getNewsList(newsListForm).addComponent(waitcircle);
		NewsForm.getNewsList(newsListForm).addCommand(new BackCommand(this, Globals.cmdCancel));
		int width = DisplayManager.getInstance().getScreenHeight();
		int height = (width -
			(NewsForm.getNewsList(newsListForm).getTitleComponent().getPreferredHeight() +
			NewsForm.getNewsList(newsListForm).getSoftButtonBar().getPreferredHeight() +
			waitcircle.getPreferredHeight()));
		height /= 2;
		NewsForm.getNewsList(newsListForm).showPopup(height, height, 10, 10, true, false);
		System.gc();
		switch(Globals.mode)
		{
		case 0:
			Globals.download((new StringBuffer(String.valueOf(String.valueOf(Globals.baseUrl)))).append("/News/").append(newsListForm.newsTitle).append(".gz").toString(), true);
			break;
		case 1:
			Globals.download((new StringBuffer(String.valueOf(String.valueOf(Globals.baseUrl)))).append("/Subject/").append(newsListForm.newsBody).append(".gz").toString(), true);
			break;
		}
		Globals.newsItems.removeAllElements();
		NewsForm.setInputStream(newsListForm, new ByteArrayInputStream(Globals.downloadedData));
		InputStreamReader inputstreamreader;
		inputstreamreader = new InputStreamReader(NewsForm.getInputStream(newsListForm), "UTF-8");
		KXmlParser parser;
		parser = new KXmlParser();
		parser.setInput(inputstreamreader);
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, null, "news");
		do
		{
			if(parser.nextTag() == XmlPullParser.END_TAG)
				break;
			NewsForm.parseNewsItem(parser);
		} while(true);
		parser.require(XmlPullParser.END_TAG, null, "news");
		parser.next();
		parser.require(XmlPullParser.END_DOCUMENT, null, null);
		}
		catch(Exception ex)
		{
			NewsForm.updateWait(newsListForm, true);
			switch(Globals.mode)
			{
			case 0:
				NewsForm.getOwner(newsListForm).FrmCategory.show();
				break;
			case 1:
				NewsForm.getOwner(newsListForm).FrmSubject.show();
				break;
			}
			return;
		}
		finally
		{
			if(Globals.downloadedData==null)
				{
				switch(Globals.mode)
				{
				case 0:
					NewsForm.getOwner(newsListForm).FrmCategory.show();
					break;
				case 1:
					NewsForm.getOwner(newsListForm).FrmSubject.show();
					break;
				}
				return;
				}
		}
		if(NewsForm.getNewsList(newsListForm) == null)
			return;
		newsListForm.newsMenu =null;
		newsListForm.newsMenu = new ChoiceList();
		for(int i = 0; i < Globals.newsItems.size(); i++)
		{
			switch(Globals.mode)
			{
			case 0:
				if(((NewsItem)Globals.newsItems.elementAt(i)).categoryId.equals(newsListForm.newsTitle))
				{
					NewsItem news;
					news = (NewsItem)Globals.newsItems.elementAt(i);
					newsListForm.newsMenu.addItem(news.title.toString());
				}
				break;
			case 1:
				if(((NewsItem)Globals.newsItems.elementAt(i)).categoryId.equals(newsListForm.newsBody))
				{
					NewsItem news;
					news = (NewsItem)Globals.newsItems.elementAt(i);
					newsListForm.newsMenu.addItem(news.title.toString());
				}
				break;
			}
		}
		NewsForm.getNewsList(newsListForm).dispose();
		NewsForm.buildLayout(newsListForm);
	}

	static NewsForm getNewsListForm(NewsListLoader loader)
	{
		return loader.newsListForm;
	}

	private final NewsForm newsListForm;
}
