package main;

import unnamed.am;
import unnamed.bo;
import unnamed.bs;

final class BackCommand extends bo {

	private final NewsListLoader loader;

	BackCommand(NewsListLoader loader, String label) {
		super(label);
		this.loader = loader;
	}

	public final void a(unnamed.t event) {
		NewsListForm.setDisplay(NewsListLoader.getNewsListForm(loader), (am) null);
		NewsListForm.setWaiting(NewsListLoader.getNewsListForm(loader), true);

		switch (bs.b_3) {
		case 0:
			NewsListForm.getMainForm(NewsListLoader.getNewsListForm(loader)).FrmCategory
					.w();
			break;
		case 1:
			NewsListForm.getMainForm(NewsListLoader.getNewsListForm(loader)).FrmSubject
					.w();
		}

	}
}
