package main;

import unnamed.MenuCommand;

final class NewsBackCommand extends MenuCommand
{
    private final NewsListForm form;

    public final void handleCommand(unnamed.CommandEvent _event)
    {
        NewsListForm.updateWait(form,  true);
        // Hiểu thị lại danh sách tiêu đề tin
        NewsListForm.getOwner(form).FrmNews.setFocused(NewsListForm.getOwner(form).FrmNews.newsMenu);
        NewsListForm.getOwner(form).FrmNews.show();
    }

    NewsBackCommand(NewsListForm newscateaddlistform, String s)
    {
        super(s);
        form = newscateaddlistform;
    }
}
