/*
 * Cancels a ChannelLoader2 by setting its cancelled flag, then disposes its form's popup, sets
 * that form's transition and shows the app's FrmMain.
 */
package main;

import unnamed.MenuCommand;

final class MainMenuCommand2 extends MenuCommand {

	private final ChannelLoader2 loader;

	MainMenuCommand2(ChannelLoader2 loader, String label) {
		super(label);
		this.loader = loader;
	}

	public final void handleCommand(unnamed.CommandEvent event) {
		this.loader.cancelled = true;
		CategoryForm.getPopup(ChannelLoader2.getLoaderForm(this.loader))
				.dispose();
		CategoryForm.setTransition(
				ChannelLoader2.getLoaderForm(this.loader), true);
		CategoryForm.getApp(
				ChannelLoader2.getLoaderForm(this.loader)).FrmMain.show();
	}
}
