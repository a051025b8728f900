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
		CategoryForm.getDisplay(ChannelLoader2.getLoaderForm(this.loader))
				.dispose();
		CategoryForm.setWaiting(
				ChannelLoader2.getLoaderForm(this.loader), true);
		CategoryForm.getMainForm(
				ChannelLoader2.getLoaderForm(this.loader)).FrmMain.show();
	}
}
