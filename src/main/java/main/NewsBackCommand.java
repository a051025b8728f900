/*
 * Back command of the article screen: it returns to the news list with a backward transition.
 */
package main;

import unnamed.MenuCommand;

final class NewsBackCommand extends MenuCommand
{
    private final NewsListForm form;

    public final void handleCommand(unnamed.CommandEvent event)
    {
        NewsListForm.setTransition(form,  true);
        // Hiểu thị lại danh sách tiêu đề tin
        NewsListForm.getOwner(form).FrmNews.setFocused(NewsListForm.getOwner(form).FrmNews.newsMenu);
        NewsListForm.getOwner(form).FrmNews.show();
    }

    NewsBackCommand(NewsListForm form, String s)
    {
        super(s);
        this.form = form;
    }
}
