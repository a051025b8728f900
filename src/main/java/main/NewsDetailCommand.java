package main;

import unnamed.bo;

final class NewsDetailCommand extends bo
{
    private final NewsListForm form;

    public final void a(unnamed.t _event)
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
