/*
 * Back command of the category form (ChannelForm2): sets a backward transition, then shows the
 * channel list form FrmChannel.
 */
package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class CategoryBackCommand extends MenuCommand {

	CategoryBackCommand(ChannelForm2 form, String s) {
		super(s);
		categoryForm = form;
	}

	public final void handleCommand(CommandEvent command) {
		ChannelForm2.setTransition(categoryForm, true);
		ChannelForm2.getApp(categoryForm).FrmChannel.show();
	}

	private final ChannelForm2 categoryForm;
}
