/*
 * Run through DisplayManager.callSerially from ChannelForm.showChannels. It fills Globals.channels
 * through ChannelForm.parseChannel and the form's channelList with their names, then calls
 * ChannelForm.initUi; any exception sends the user back to the main menu. ChannelCancelCommand
 * reaches the form through getChannelForm.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import unnamed.BorderStyle;
import unnamed.ChannelItem;
import unnamed.ChoiceList;
import unnamed.DisplayManager;
import unnamed.Globals;
import unnamed.Image;
import unnamed.Label;
import unnamed.PopupDialog;
import unnamed.ScreenTransition;

// Shows a wait dialog, then downloads and parses the channel list.
final class ChannelLoader implements Runnable {

	ChannelLoader(ChannelForm form) {
		channelForm = form;
	}

	public final void run() {
		// Set by the catch so the finally block skips initUi once the main menu has been shown.
		boolean failed = false;
		try {
		ChannelForm.setPopup(channelForm, new PopupDialog());
		ChannelForm.getPopup(channelForm).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 16759671));
		ChannelForm.getPopup(channelForm).setTransitionIn(ScreenTransition.create(1, true, 400));
		ChannelForm.getPopup(channelForm).setTransitionOut(ScreenTransition.create(1, false, 400));
		ChannelForm.getPopup(channelForm).addComponent(new Label(Globals.loading));
		Label waitCircle = new Label(Image.createImage("/wait-circle.png"));
		ChannelForm.getPopup(channelForm).addComponent(waitCircle);
		ChannelForm.getPopup(channelForm).addCommand(new ChannelCancelCommand(this, Globals.cmdCancel));
		int screenHeight = DisplayManager.getInstance().getScreenHeight();
		// Half the screen height left after the title, soft button bar and wait image; e.g. 320 -
		// (30 + 30 + 60) = 200, so both of the first two showPopup arguments get 100.
		int margin = (screenHeight -
			(ChannelForm.getPopup(channelForm).getTitleComponent().getPreferredHeight() +
			ChannelForm.getPopup(channelForm).getSoftButtonBar().getPreferredHeight() +
			waitCircle.getPreferredHeight()));
		margin /= 2;
		ChannelForm.getPopup(channelForm).showPopup(margin, margin, 10, 10, false, false);

		Globals.download((new StringBuffer(Globals.baseUrl)).append("/Channel/channel.gz").toString(), true);
		Globals.channels.removeAllElements();
		ChannelForm.setData(channelForm, new ByteArrayInputStream(Globals.downloadedData));
		InputStreamReader reader;
		reader = new InputStreamReader(ChannelForm.getData(channelForm), "UTF-8");
		KXmlParser parser;
		parser = new KXmlParser();
		parser.setInput(reader);
		parser.nextTag();
		// The first tag must be the <channels> root, or require throws and the catch applies.
		parser.require(XmlPullParser.START_TAG, null, "channels");
		do
		{
			if(parser.nextTag() == XmlPullParser.END_TAG)
				break;
			ChannelForm.parseChannel(parser);
		} while(true);
		parser.require(XmlPullParser.END_TAG, null, "channels");
		parser.next();
		parser.require(XmlPullParser.END_DOCUMENT, null, null);

		ChannelForm.setChannelList(channelForm, null);
		// One entry per channel in vector order, so list index i matches Globals.channels element
		// i.
		ChannelForm.setChannelList(channelForm, new ChoiceList());
		for(int i = 0; i < Globals.channels.size(); i++)
		{
			ChannelForm.getChannelList(channelForm).addItem(((ChannelItem)Globals.channels.elementAt(i)).name);
		}
		}
		catch(Exception ex)
		{
			ChannelForm.setTransition(channelForm, true);
			ChannelForm.getApp(channelForm).FrmMain.show();
			failed = true;
		}
		finally
		{
			// The popup is disposed whether parsing succeeded or threw.
			ChannelForm.getPopup(channelForm).dispose();
			// Null data shows the error over the main menu and ends the run before the failed and
			// initUi steps.
			if(Globals.downloadedData==null)
			{
				Globals.showError(ChannelForm.getApp(channelForm).FrmMain);
				return;
			}
			if(failed)
				return;
			ChannelForm.initUi(channelForm);
		}
	}

	static ChannelForm getChannelForm(ChannelLoader loader)
	{
		return loader.channelForm;
	}
	private final ChannelForm channelForm;
}
