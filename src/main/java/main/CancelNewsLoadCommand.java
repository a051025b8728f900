/*
 * Cancel command on the article wait popup: flags its NewsLoader, closes the popup and goes back
 * to FrmNewsDescription.
 */
package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class CancelNewsLoadCommand extends MenuCommand {

	CancelNewsLoadCommand(NewsLoader loader, String s) {
		super(s);
		this.loader = loader;
	}

	public final void handleCommand(CommandEvent command) {
		// With the flag set, the loader's run returns without building the article or switching
		// screens itself.
		loader.cancelled = true;
		NewsDetailForm.getPopup(NewsLoader.getDetailForm(loader)).dispose();
		NewsDetailForm.setTransition(NewsLoader.getDetailForm(loader), true);
		NewsDetailForm.getApp(NewsLoader.getDetailForm(loader)).FrmNewsDescription.show();
	}

	private final NewsLoader loader;
}
