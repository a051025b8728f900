package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class NewsDetailBackCommand extends MenuCommand {

	NewsDetailBackCommand(NewsDetailForm newsdetailform, String s) {
		super(s);
		form = newsdetailform;
	}

	public final void handleCommand(CommandEvent command) {
		NewsDetailForm.setWaiting(form, true);
		NewsDetailForm.getMainForm(form).FrmNewsDescription.show();
	}

	private final NewsDetailForm form;
}
