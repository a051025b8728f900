/*
 * Back command of the news list: shows FrmCategory when Globals.mode is 0 and FrmSubject when it
 * is 1; any other mode only sets the transition.
 */
package main;

import unnamed.CommandEvent;
import unnamed.Globals;
import unnamed.MenuCommand;

final class NewsListBackCommand extends MenuCommand {

	NewsListBackCommand(NewsForm form, String s) {
		super(s);
		newsListForm = form;
	}

	public final void handleCommand(CommandEvent command) {
		NewsForm.setTransition(newsListForm, true);
		switch(Globals.mode)
		{
		case 0:
			NewsForm.getOwner(newsListForm).FrmCategory.show();
			break;
		case 1:
			NewsForm.getOwner(newsListForm).FrmSubject.show();
			break;
		}
	}

	private final NewsForm newsListForm;
}
