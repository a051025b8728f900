/*
 * Cancel command on a SubjectLoader's wait popup: flags the loader as cancelled, disposes the
 * subject form's popup and returns to the main menu with a backward transition.
 */
package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class SubjectBackCommand extends MenuCommand {

	SubjectBackCommand(SubjectLoader loader, String s) {
		super(s);
		this.loader = loader;
	}

	public final void handleCommand(CommandEvent command) {
		loader.cancelled = true;
		SubjectForm.getPopup(SubjectLoader.getForm(loader)).dispose();
		SubjectForm.setTransition(SubjectLoader.getForm(loader), true);
		SubjectForm.getOwner(SubjectLoader.getForm(loader)).FrmMain.show();
	}

	private final SubjectLoader loader;
}
