/*
 * Command bound to a NewsListLoader: it clears the popup on that loader's news list form, sets the
 * form's transition, then shows the owner's FrmCategory or FrmSubject according to Globals.mode.
 */
package main;

import unnamed.MenuCommand;
import unnamed.Globals;

final class BackCommand extends MenuCommand {

	private final NewsListLoader loader;

	BackCommand(NewsListLoader loader, String label) {
		super(label);
		this.loader = loader;
	}

	public final void handleCommand(unnamed.CommandEvent event) {
		NewsForm.setPopup(NewsListLoader.getNewsListForm(loader), null);
		NewsForm.setTransition(NewsListLoader.getNewsListForm(loader), true);

		// Any other mode value shows no form.
		switch (Globals.mode) {
		case 0:
			NewsForm.getOwner(NewsListLoader.getNewsListForm(loader)).FrmCategory
					.show();
			break;
		case 1:
			NewsForm.getOwner(NewsListLoader.getNewsListForm(loader)).FrmSubject
					.show();
		}

	}
}
