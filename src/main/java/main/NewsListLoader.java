/*
 * Loads a news list for NewsForm. It shows a wait popup, downloads the category or subject file
 * chosen by Globals.mode and passes each child of the <news> root to NewsForm.parseNewsItem. It
 * then lists the titles of matching Globals.newsItems entries in a new newsMenu and calls
 * NewsForm.buildLayout. Errors and missing data return to the screen matching the mode.
 */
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

	NewsListLoader(NewsForm form) {
		newsListForm = form;
	}

	public final void run() {
		try {
		NewsForm.setPopup(newsListForm, new PopupDialog());
		NewsForm.getPopup(newsListForm).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 16759671));
		NewsForm.getPopup(newsListForm).setTransitionIn(ScreenTransition.create(1, true, 400));
		NewsForm.getPopup(newsListForm).setTransitionOut(ScreenTransition.create(1, false, 400));
		NewsForm.getPopup(newsListForm).addComponent(new Label(Globals.loading));
		Label waitCircle = new Label(Image.createImage("/wait-circle.png"));
		NewsForm.getPopup(newsListForm).addComponent(waitCircle);
		NewsForm.getPopup(newsListForm).addCommand(new BackCommand(this, Globals.cmdCancel));
		int screenHeight = DisplayManager.getInstance().getScreenHeight();
		// Half the screen height left after the title, soft button bar and wait image; e.g. 240 -
		// (20 + 20 + 40) = 160 gives 80 for both of the first two showPopup arguments.
		int margin = (screenHeight -
			(NewsForm.getPopup(newsListForm).getTitleComponent().getPreferredHeight() +
			NewsForm.getPopup(newsListForm).getSoftButtonBar().getPreferredHeight() +
			waitCircle.getPreferredHeight()));
		margin /= 2;
		NewsForm.getPopup(newsListForm).showPopup(margin, margin, 10, 10, true, false);
		System.gc();
		// Mode 0 fetches baseUrl/News/<categoryId>.gz and mode 1 fetches
		// baseUrl/Subject/<subjectId>.gz; any other mode downloads nothing here, leaving
		// downloadedData from an earlier call.
		switch(Globals.mode)
		{
		case 0:
			Globals.download((new StringBuffer(Globals.baseUrl)).append("/News/").append(newsListForm.categoryId).append(".gz").toString(), true);
			break;
		case 1:
			Globals.download((new StringBuffer(Globals.baseUrl)).append("/Subject/").append(newsListForm.subjectId).append(".gz").toString(), true);
			break;
		}
		// Cleared before parsing, so no entries from an earlier list remain.
		Globals.newsItems.removeAllElements();
		NewsForm.setInputStream(newsListForm, new ByteArrayInputStream(Globals.downloadedData));
		InputStreamReader reader;
		reader = new InputStreamReader(NewsForm.getInputStream(newsListForm), "UTF-8");
		KXmlParser parser;
		parser = new KXmlParser();
		parser.setInput(reader);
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
			// Errors send the user back to FrmCategory in mode 0 or FrmSubject in mode 1.
			NewsForm.setTransition(newsListForm, true);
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
			// Also runs after the catch; when Globals.downloadedData is null it shows the mode's
			// screen and ends the run.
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
		// A null popup ends the run before the list is replaced, and keeps the dispose below from
		// being called on null.
		if(NewsForm.getPopup(newsListForm) == null)
			return;
		newsListForm.newsMenu =null;
		newsListForm.newsMenu = new ChoiceList();
		// Mode 1 compares each item's categoryId with subjectId; e.g. in mode 0 with categoryId
		// "12", items with "12" are listed and items with "13" are skipped.
		for(int i = 0; i < Globals.newsItems.size(); i++)
		{
			switch(Globals.mode)
			{
			case 0:
				if(((NewsItem)Globals.newsItems.elementAt(i)).categoryId.equals(newsListForm.categoryId))
				{
					newsListForm.newsMenu.addItem(((NewsItem)Globals.newsItems.elementAt(i)).title);
				}
				break;
			case 1:
				if(((NewsItem)Globals.newsItems.elementAt(i)).categoryId.equals(newsListForm.subjectId))
				{
					newsListForm.newsMenu.addItem(((NewsItem)Globals.newsItems.elementAt(i)).title);
				}
				break;
			}
		}
		NewsForm.getPopup(newsListForm).dispose();
		NewsForm.buildLayout(newsListForm);
	}

	static NewsForm getNewsListForm(NewsListLoader loader)
	{
		return loader.newsListForm;
	}

	private final NewsForm newsListForm;
}
