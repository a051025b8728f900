/*
 * Cancel command on the channel wait popup: disposes it, sets a backward transition, clears the
 * shared Globals connection and input stream references, and shows the main menu.
 */
package main;

import unnamed.CommandEvent;
import unnamed.Globals;
import unnamed.MenuCommand;

final class ChannelCancelCommand extends MenuCommand {

	ChannelCancelCommand(ChannelLoader loader, String s) {
		super(s);
		this.loader = loader;
	}

	public final void handleCommand(CommandEvent command) {
		ChannelForm.getPopup(ChannelLoader.getChannelForm(loader)).dispose();
		ChannelForm.setTransition(ChannelLoader.getChannelForm(loader), true);
		Globals.connection=null;
		Globals.inputStream=null;
		ChannelForm.getApp(ChannelLoader.getChannelForm(loader)).FrmMain.show();
	}

	private final ChannelLoader loader;
}
