package main;

import unnamed.MenuCommand;

final class NewsDetailCommand extends MenuCommand
{
    private final NewsListForm form;

    public final void handleCommand(unnamed.CommandEvent _event)
    {
        NewsListForm.updateWait(form,  false);
        // Hiển thị nội dung tin tức.
        NewsListForm.getOwner(form).FrmNewsDetail.imageName = form.link;
        NewsListForm.getOwner(form).FrmNewsDetail.loadNews();
    }

    NewsDetailCommand(NewsListForm newscateaddlistform, String s)
    {
        super(s);
        form = newscateaddlistform;
    }
}
