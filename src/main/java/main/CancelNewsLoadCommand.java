package main;

import unnamed.CommandEvent;
import unnamed.MenuCommand;

final class CancelNewsLoadCommand extends MenuCommand {

	CancelNewsLoadCommand(NewsLoader newsloader, String s) {
		super(s);
		loader = newsloader;
	}

	public final void handleCommand(CommandEvent command) {
		NewsDetailForm.getDisplay(NewsLoader.getNewsForm(loader)).dispose();
		NewsDetailForm.setWaiting(NewsLoader.getNewsForm(loader), true);
		NewsDetailForm.getMainForm(NewsLoader.getNewsForm(loader)).FrmNewsDescription.show();
	}

	private final NewsLoader loader;
}
