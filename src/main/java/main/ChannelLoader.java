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

	ChannelLoader(ChannelForm channelform) {
		channelForm = channelform;
	}

	public final void run() {
		boolean failed = false;
		try {
		PopupDialog panel;
		panel = new PopupDialog();
		ChannelForm.setScreen(channelForm, panel);
		ChannelForm.getScreen(channelForm).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 16759671));
		ChannelForm.getScreen(channelForm).setTransitionIn(ScreenTransition.create(1, true, 400));
		ChannelForm.getScreen(channelForm).setTransitionOut(ScreenTransition.create(1, false, 400));
		Label splashmessage = new Label(Globals.loading);
		ChannelForm.getScreen(channelForm).addComponent(splashmessage);
		Label waitcircle = new Label(Image.createImage("/wait-circle.png"));
		ChannelForm.getScreen(channelForm).addComponent(waitcircle);
		ChannelForm.getScreen(channelForm).addCommand(new ChannelCancelCommand(this, Globals.cmdCancel));
		int width = DisplayManager.getInstance().getScreenHeight();
		int height = (width -
			(ChannelForm.getScreen(channelForm).getTitleComponent().getPreferredHeight() +
			ChannelForm.getScreen(channelForm).getSoftButtonBar().getPreferredHeight() +
			waitcircle.getPreferredHeight()));
		height /= 2;
		ChannelForm.getScreen(channelForm).showPopup(height, height, 10, 10, false, false);

		Globals.download((new StringBuffer(String.valueOf(String.valueOf(Globals.baseUrl)))).append("/Channel/channel.gz").toString(), true);
		Globals.channels.removeAllElements();
		ChannelForm.setData(channelForm, new ByteArrayInputStream(Globals.downloadedData));
		InputStreamReader inputstreamreader;
		inputstreamreader = new InputStreamReader(ChannelForm.getData(channelForm), "UTF-8");
		KXmlParser parser;
		parser = new KXmlParser();
		parser.setInput(inputstreamreader);
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, null, "channels");
		do
		{
			if(parser.nextTag() == XmlPullParser.END_TAG)
				break;
			ChannelForm.parseChannels(parser);
		} while(true);
		parser.require(XmlPullParser.END_TAG, null, "channels");
		parser.next();
		parser.require(XmlPullParser.END_DOCUMENT, null, null);

		ChannelForm.setChannelList(channelForm, (ChoiceList)null);
		ChannelForm.setChannelList(channelForm, new ChoiceList());
		for(int i = 0; i < Globals.channels.size(); i++)
		{
			ChannelItem channel;
			channel = (ChannelItem)Globals.channels.elementAt(i);
			ChannelForm.getChannelList(channelForm).addItem(channel.name);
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
			ChannelForm.getScreen(channelForm).dispose();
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
