package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class NewsDetailBackCommand extends MenuCommand {

	NewsDetailBackCommand(NewsDetailForm newsdetailform, String s) {
		super(s);
		form = newsdetailform;
	}

	public final void handleCommand(CommandEvent command) {
		NewsDetailForm.setTransition(form, true);
		NewsDetailForm.getApp(form).FrmNewsDescription.show();
	}

	private final NewsDetailForm form;
}
