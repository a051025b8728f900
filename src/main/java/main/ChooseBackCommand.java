package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class ChooseBackCommand extends MenuCommand {

	ChooseBackCommand(CategoryForm subjectform, String s) {
		super(s);
		chooseForm = subjectform;
	}

	public final void handleCommand(CommandEvent command) {
		CategoryForm.setWaiting(chooseForm, true);
		CategoryForm.getMainForm(chooseForm).FrmMain.show();
	}

	private final CategoryForm chooseForm;
}
