/*
 * Fills the category form for one channel. It shows a wait popup cancelled through
 * ChannelBackCommand2 and downloads baseUrl/Category/<currentChannel>.gz. It hands each child of
 * the <categories> root to ChannelForm2.parseCategory, lists the matching category names in a new
 * ChoiceList and calls ChannelForm2.buildLayout. Errors return to the channel form unless the load
 * was cancelled.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import unnamed.BorderStyle;
import unnamed.CategoryItem;
import unnamed.ChoiceList;
import unnamed.DisplayManager;
import unnamed.Globals;
import unnamed.Image;
import unnamed.Label;
import unnamed.PopupDialog;
import unnamed.ScreenTransition;

final class CategoryLoader implements Runnable {

	CategoryLoader(ChannelForm2 form) {
		categoryForm = form;
	}

	// set by ChannelBackCommand2 when the user cancels the load
	boolean cancelled;

	public final void run() {
		try
		{
			ChannelForm2.setPopup(categoryForm, new PopupDialog());
			ChannelForm2.getPopup(categoryForm).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 16759671));
			ChannelForm2.getPopup(categoryForm).setTransitionIn(ScreenTransition.create(1, true, 400));
			ChannelForm2.getPopup(categoryForm).setTransitionOut(ScreenTransition.create(1, false, 400));
			ChannelForm2.getPopup(categoryForm).addComponent(new Label(Globals.loading));
			Label waitCircle = new Label(Image.createImage("/wait-circle.png"));
			ChannelForm2.getPopup(categoryForm).addComponent(waitCircle);
			ChannelForm2.getPopup(categoryForm).addCommand(new ChannelBackCommand2(this, Globals.cmdCancel));
			// Half of the screen height left after the popup title, soft button bar and wait image
			// is passed as both of the first two showPopup arguments; e.g. 320 - (30 + 30 + 60) =
			// 200, giving 100.
			int margin = DisplayManager.getInstance().getScreenHeight() - (ChannelForm2.getPopup(categoryForm).getTitleComponent().getPreferredHeight() + ChannelForm2.getPopup(categoryForm).getSoftButtonBar().getPreferredHeight() + waitCircle.getPreferredHeight());
			margin /= 2;
			ChannelForm2.getPopup(categoryForm).showPopup(margin, margin, 10, 10, true, false);
			Globals.download((new StringBuffer(Globals.baseUrl)).append("/Category/").append(categoryForm.currentChannel).append(".gz").toString(), true);
			// Cleared before parsing, so entries from an earlier channel do not remain.
			Globals.categories.removeAllElements();

			ChannelForm2.setXmlStream(categoryForm, new ByteArrayInputStream(Globals.downloadedData));
			InputStreamReader reader;
			reader = new InputStreamReader(ChannelForm2.getXmlStream(categoryForm), "UTF-8");
			KXmlParser parser;
			parser = new KXmlParser();
			parser.setInput(reader);
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, "categories");

			do
			{
				// The first end tag met at this level must be </categories>, which the require
				// below checks; parseCategory therefore has to leave the parser on each child's
				// own end tag.
				if(parser.nextTag() == XmlPullParser.END_TAG)
					break;
				ChannelForm2.parseCategory(parser);
			} while(true);
			parser.require(XmlPullParser.END_TAG, null, "categories");
			parser.next();
			parser.require(XmlPullParser.END_DOCUMENT, null, null);
		}
		catch(Exception ex)
		{
			if(cancelled)
				return;
			ChannelForm2.setTransition(categoryForm, true);
			ChannelForm2.getApp(categoryForm).FrmChannel.show();
			// Globals.categories no longer holds the channel loaded before
			Globals.loadedChannel = "";
			return;
		}
		finally
		{
			// Runs after both the normal path and the catch, and its returns end the method, so
			// the list is built only when parsing completed, the load was not cancelled and
			// downloadedData is not null.
			if(cancelled)
				return;
			if(Globals.downloadedData==null)
			{
				Globals.showError(ChannelForm2.getApp(categoryForm).FrmChannel);
				return;
			}
		}
		ChannelForm2.setCategoryList(categoryForm, null);
		ChannelForm2.setCategoryList(categoryForm, new ChoiceList());
		for(int i = 0; i < Globals.categories.size(); i++)
		{
			CategoryItem category = (CategoryItem)Globals.categories.elementAt(i);
			// Only categories of the current channel whose parentId is the string "0" are listed;
			// e.g. with channel "3", an entry with channelId "3" and parentId "7" is skipped.
			if(category.channelId.equals(categoryForm.currentChannel))
			{
				if(category.parentId.equals("0"))
				{
					ChannelForm2.getCategoryList(categoryForm).addItem(category.name);
				}
			}
		}

		ChannelForm2.getPopup(categoryForm).dispose();
		ChannelForm2.buildLayout(categoryForm);
	}

	static ChannelForm2 getCategoryForm(CategoryLoader loader)
	{
		return loader.categoryForm;
	}

	private final ChannelForm2 categoryForm;
}
