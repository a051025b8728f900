package main;

import unnamed.ap;
import unnamed.aw;
import unnamed.bo;
import unnamed.bs;
import unnamed.bt;

public final class NewsListForm extends unnamed.ak {

    private docbaodidong owner;
    private unnamed.z titleView = new unnamed.z("");
    private unnamed.z bodyView = new unnamed.z("");
    public String title = "";
    public String body = "";
    public String link = "";
    private bo detailCommand;
    private bo backCommand;

    private void setWaiting(boolean z) {
        b(unnamed.ah.a(0, z, 500));
    }

    public final void setArticle(String entryTitle, String entryText, docbaodidong mainmidlet) {
        title = entryTitle;
        body = entryText;
        owner = mainmidlet;
    }
    private int currentIndex=0;
    public final void init() {
        d(bs.e);
        c_6();
        A();
        a(new ap(2));
        a_11().b(0, 0, 0, 0);
        a_11().a(0, 0, 0, 0);
        b_11().m(false);
        titleView.d(title);
        titleView.a_11().a(aw.b());
        titleView.a_11().a(0xffffff);
        titleView.a_11().b(0x3163);
        titleView.a_11().a(bt.a(64, 1, 0));
        titleView.j(1);
        titleView.b(false);
        titleView.g(false);
        titleView.a_11().b(0, 0, 0, 0);
        titleView.a_11().a(2, 2, 2, 2);
        bodyView.d(body);
        bodyView.a_11().a(aw.b());
        bodyView.a_11().b(0);
        bodyView.b(false);
        bodyView.g(false);
        bodyView.a_11().b(0, 0, 0, 0);
        bodyView.a_11().a(2, 2, 2, 2);
        a_16(titleView);
        a_16(bodyView);
        c(titleView);
        detailCommand = new NewsDetailCommand(this, bs.k);
        e(detailCommand);
        backCommand = new NewsBackCommand(this, bs.l);
        e(backCommand);
        b(backCommand);
        d_3();
        w();
    }

    public final void a_9(int i) {
        int j;
        j = unnamed.o.a().a_7(i);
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
                unnamed.x k = (unnamed.x)bs.d_2.elementAt(currentIndex);
                setWaiting(false);
                link = k.b;
                title = k.c;
                body = k.d;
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
                unnamed.x k = (unnamed.x)bs.d_2.elementAt(currentIndex);
                setWaiting(false);
                link = k.b;
                title = k.c;
                body = k.d;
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
