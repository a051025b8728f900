/*
 * Back command of NewsDetailForm: sets a backward transition and shows FrmNewsDescription through
 * the app reference held by the form.
 */
package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class NewsDetailBackCommand extends MenuCommand {

	NewsDetailBackCommand(NewsDetailForm form, String s) {
		super(s);
		this.form = form;
	}

	public final void handleCommand(CommandEvent command) {
		NewsDetailForm.setTransition(form, true);
		NewsDetailForm.getApp(form).FrmNewsDescription.show();
	}

	private final NewsDetailForm form;
}
