/*
 * Back command of the channel form: sets a backward transition and returns to the main menu form
 * FrmMain.
 */
package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class ChannelBackCommand extends MenuCommand {

	ChannelBackCommand(ChannelForm form, String s) {
		super(s);
		channel = form;
	}

	public final void handleCommand(CommandEvent command) {
		ChannelForm.setTransition(channel, true);
		ChannelForm.getApp(channel).FrmMain.show();
	}

	private final ChannelForm channel;
}
