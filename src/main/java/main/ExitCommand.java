/*
 * Exit command of the main menu: calls destroyApp(true), which shows the kilobyte total and then
 * calls notifyDestroyed.
 */
package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class ExitCommand extends MenuCommand {

	ExitCommand(MainMenuForm form, String s) {
		super(s);
		mainForm = form;
	}

	public final void handleCommand(CommandEvent command) {
		MainMenuForm.getOwner(mainForm).destroyApp(true);
	}

	private final MainMenuForm mainForm;
}
