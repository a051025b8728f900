/*
 * OK command of the channel form: stores the selected text as Globals.channelTitle, passes the
 * matching channel id to FrmCategory and calls its onShow.
 */
package main;

import unnamed.ChannelItem;
import unnamed.CommandEvent;
import unnamed.Globals;
import unnamed.MenuCommand;

final class CategorySelectCommand extends MenuCommand {

	CategorySelectCommand(ChannelForm form, String s) {
		super(s);
		channelForm = form;
	}

	public final void handleCommand(CommandEvent command) {
		Globals.channelTitle =(String)ChannelForm.getChannelList(channelForm).getSelectedItem();
		int i;
		i = ChannelForm.getChannelList(channelForm).getSelectedIndex();
		ChannelForm.setTransition(channelForm, false);
		// Index i maps into Globals.channels because ChannelLoader adds the list items in that
		// vector's order.
		ChannelForm.getApp(channelForm).FrmCategory.currentChannel = ((ChannelItem)Globals.channels.elementAt(i)).id;
		ChannelForm.getApp(channelForm).FrmCategory.onShow();
	}

	private final ChannelForm channelForm;
}
