/*
 * OK command of the main menu, dispatching on the selected index: 0 opens channels, 1 subjects, 2
 * calls FrmChoose.loadChannels, 3 and 4 show help and introduction messages over FrmMain; other
 * indexes do nothing.
 */
package main;

import unnamed.CommandEvent;
import unnamed.Globals;
import unnamed.MenuCommand;

final class MainMenuCommand extends MenuCommand {

	MainMenuCommand(MainMenuForm form, String s) {
		super(s);
		mainForm = form;
	}

	public final void handleCommand(CommandEvent command) {
		int i;
		if ((i = MainMenuForm.getMenuList(mainForm).getSelectedIndex()) == 0)
		{
			MainMenuForm.setTransition(mainForm, false);
			// Globals.mode is set before the next screen loads, because the news list reads it to
			// pick its download path and back target.
			Globals.mode = 0;
			MainMenuForm.getOwner(mainForm).FrmChannel.showChannels();
		} else
		if (i == 1)
		{
			MainMenuForm.setTransition(mainForm, false);
			Globals.mode = Globals.subjectMode;
			MainMenuForm.getOwner(mainForm).FrmSubject.init();
		} else
		if (i == 2)
		{
			MainMenuForm.setTransition(mainForm, false);
			MainMenuForm.getOwner(mainForm).FrmChoose.loadChannels();
		} else
		if (i == 3)
			Globals.showMessage(MainMenuForm.getOwner(mainForm), MainMenuForm.getOwner(mainForm).FrmMain, Globals.mainHelp, Globals.strHelp);
		else
		if (i == 4)
			Globals.showMessage(MainMenuForm.getOwner(mainForm), MainMenuForm.getOwner(mainForm).FrmMain, Globals.mainIntroduction, Globals.strIntro);
	}

	private final MainMenuForm mainForm;
}
