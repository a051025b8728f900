/*
 * Opens the selected news entry. It takes the Globals.newsItems element at the list's selected
 * index and records it on the NewsForm. It then copies the entry's id, title and body into
 * FrmNewsDescription and calls that form's init after setting a forward transition.
 */
package main;

import unnamed.CommandEvent;
import unnamed.Globals;
import unnamed.MenuCommand;
import unnamed.NewsItem;

final class NewsItemCommand extends MenuCommand {

	NewsItemCommand(NewsForm form, String s) {
		super(s);
		newsListForm = form;
	}

	public final void handleCommand(CommandEvent command) {
		int i;
		i = newsListForm.newsMenu.getSelectedIndex();
		NewsForm.setSelectedItem(newsListForm, (NewsItem)Globals.newsItems.elementAt(i));
		NewsForm.setTransition(newsListForm, false);
		NewsForm.getOwner(newsListForm).FrmNewsDescription.newsId = NewsForm.getSelectedItem(newsListForm).id;
		NewsForm.getOwner(newsListForm).FrmNewsDescription.title = NewsForm.getSelectedItem(newsListForm).title;
		NewsForm.getOwner(newsListForm).FrmNewsDescription.body = NewsForm.getSelectedItem(newsListForm).body;
		NewsForm.getOwner(newsListForm).FrmNewsDescription.init();
	}

	private final NewsForm newsListForm;
}
