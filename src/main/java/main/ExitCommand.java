package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class ExitCommand extends MenuCommand {

	ExitCommand(MainMenuForm mainmenuform, String s) {
		super(s);
		mainForm = mainmenuform;
	}

	public final void handleCommand(CommandEvent command) {
		MainMenuForm.getOwner(mainForm).destroyApp(true);
	}

	private final MainMenuForm mainForm;
}
