package main;

import unnamed.BoxLayout;
import unnamed.BorderStyle;
import unnamed.MenuCommand;
import unnamed.Globals;
import unnamed.Font;

public final class NewsListForm extends unnamed.AppForm {

    private docbaodidong owner;
    private unnamed.TextBlock titleView = new unnamed.TextBlock("");
    private unnamed.TextBlock bodyView = new unnamed.TextBlock("");
    public String title = "";
    public String body = "";
    public String link = "";
    private MenuCommand detailCommand;
    private MenuCommand backCommand;

    private void setWaiting(boolean z) {
        setTransitionOut(unnamed.ScreenTransition.create(0, z, 500));
    }

    public final void setArticle(String entryTitle, String entryText, docbaodidong mainmidlet) {
        title = entryTitle;
        body = entryText;
        owner = mainmidlet;
    }
    private int currentIndex=0;
    public final void init() {
        setTitle(Globals.channelTitle);
        c_6();
        A();
        setLayout(new BoxLayout(2));
        a_11().b(0, 0, 0, 0);
        a_11().a(0, 0, 0, 0);
        b_11().m(false);
        titleView.d(title);
        titleView.getStyle().setBorder(BorderStyle.create());
        titleView.a_11().a(0xffffff);
        titleView.a_11().b(0x3163);
        titleView.getStyle().setFont(Font.create(64, 1, 0));
        titleView.j(1);
        titleView.b(false);
        titleView.g(false);
        titleView.a_11().b(0, 0, 0, 0);
        titleView.a_11().a(2, 2, 2, 2);
        bodyView.d(body);
        bodyView.getStyle().setBorder(BorderStyle.create());
        bodyView.a_11().b(0);
        bodyView.b(false);
        bodyView.g(false);
        bodyView.a_11().b(0, 0, 0, 0);
        bodyView.a_11().a(2, 2, 2, 2);
        a_16(titleView);
        a_16(bodyView);
        c(titleView);
        detailCommand = new NewsDetailCommand(this, Globals.cmdOk);
        e(detailCommand);
        backCommand = new NewsBackCommand(this, Globals.cmdBack);
        e(backCommand);
        b(backCommand);
        d_3();
        w();
    }

    public final void a_9(int i) {
        int j;
        j = unnamed.DisplayManager.getInstance().getGameAction(i);
        if(j == 8) {
            setWaiting(false);
            owner.FrmNewsDetail.imageName = link;
            owner.FrmNewsDetail.loadNews();
        } else
        if(j == 5) {
            // next article
            currentIndex = owner.FrmNews.newsMenu.b_7();
            if(currentIndex < owner.FrmNews.newsMenu.a_14() - 1) {
                currentIndex ++;
                owner.FrmNews.newsMenu.j(currentIndex);
                unnamed.NewsItem k = (unnamed.NewsItem)Globals.newsItems.elementAt(currentIndex);
                setWaiting(false);
                link = k.link;
                title = k.title;
                body = k.body;
                init();
            }
        }
        else
        if(j == 2) {
            // previous article
            currentIndex = owner.FrmNews.newsMenu.b_7();
            if(currentIndex > 0) {
                currentIndex --;
                owner.FrmNews.newsMenu.j(currentIndex);
                unnamed.NewsItem k = (unnamed.NewsItem)Globals.newsItems.elementAt(currentIndex);
                setWaiting(false);
                link = k.link;
                title = k.title;
                body = k.body;
                init();
            }
        }
        else {
            super.a_9(i);
         }
        
    }

    public NewsListForm() {
        super("");
    }

    static void updateWait(NewsListForm form, boolean z) {
        form.setWaiting(z);
    }

    static docbaodidong getOwner(NewsListForm form) {
        return form.owner;
    }
}
