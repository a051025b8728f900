/*
 * Opens the full text of the item shown on the article screen, using that screen's newsId.
 */
package main;

import unnamed.MenuCommand;

final class NewsDetailCommand extends MenuCommand
{
    private final NewsListForm form;

    public final void handleCommand(unnamed.CommandEvent event)
    {
        NewsListForm.setTransition(form,  false);
        // Hiển thị nội dung tin tức.
        NewsListForm.getOwner(form).FrmNewsDetail.newsId = form.newsId;
        NewsListForm.getOwner(form).FrmNewsDetail.loadDetail();
    }

    NewsDetailCommand(NewsListForm form, String s)
    {
        super(s);
        this.form = form;
    }
}
