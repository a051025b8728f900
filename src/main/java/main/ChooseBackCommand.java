/*
 * Back command of CategoryForm (FrmChoose): sets a backward transition and returns to the main
 * menu form.
 */
package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class ChooseBackCommand extends MenuCommand {

	ChooseBackCommand(CategoryForm form, String s) {
		super(s);
		chooseForm = form;
	}

	public final void handleCommand(CommandEvent command) {
		CategoryForm.setTransition(chooseForm, true);
		CategoryForm.getApp(chooseForm).FrmMain.show();
	}

	private final CategoryForm chooseForm;
}
