package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import unnamed.al;
import unnamed.am;
import unnamed.be;
import unnamed.bl;
import unnamed.bo;
import unnamed.bs;

public final class NewsForm extends unnamed.ak implements unnamed.ac {
    private ByteArrayInputStream inputStream;
    private am newsList;
    public unnamed.ag newsMenu= null;
    private bo newsDetailCommand;
    private bo newsBackCommand;
    private docbaodidong owner;
    private unnamed.x selectedItem;
    public String newsTitle = "";
    public String newsBody = "";

    private void setWaiting(boolean z) {
        b(unnamed.ah.a(0, z, 500));
    }

    public final void showDetail() {
        unnamed.o.a().c(new NewsListLoader(this));
    }

    public final void a_9(int i) {
        switch(unnamed.o.a().a_7(i)) {
            case 2:
                setWaiting(true);
                switch(bs.b_3) {
                    case 0:
                        owner.FrmCategory.w();
                        break;
                    case 1:
                        owner.FrmSubject.w();
                        break;
                }
                break;
            case 5:
            {
                int j = newsMenu.b_7();
                selectedItem = (unnamed.x)bs.d_2.elementAt(j);
                setWaiting(false);
                owner.FrmNewsDescription.link = selectedItem.b;
                owner.FrmNewsDescription.title = selectedItem.c;
                owner.FrmNewsDescription.body = selectedItem.d;
                owner.FrmNewsDescription.init();
                break;
            }

            default:
                super.a_9(i);
                break;
        }
    }

    static void parseNewsItem(unnamed.n parser) {
        try {
            parser.a(2, null, "item");
            String s = null;
            String s1 = null;
            String s2 = null;
            String s3 = null;
            while(parser.b_3() != 3)  {
                parser.a(2, null, null);
                String s4 = parser.b_2();
                String s5 = parser.c_2();
                if(s4.equals("categoryid"))
                    s1 = s5;
                else
                if(s4.equals("id"))
                    s = s5;
                else
                if(s4.equals("name"))
                    s2 = s5;
                else
                if(s4.equals("description"))
                    s3 = s5;
                parser.a(3, null, s4);
            }
            parser.a(3, null, "item");
            if(s != null) {
                unnamed.x k = new unnamed.x(s1, s, s2, s3);
                bs.d_2.addElement(k);
            }
        }
        catch(be xmlpullparserexception) { }
        catch(IOException ioexception) { }
    }

    public final void a(unnamed.t _event) {
        if(_event.a().equals(newsMenu)) {
            int i = newsMenu.b_7();
            selectedItem = (unnamed.x)bs.d_2.elementAt(i);
            setWaiting(false);
            owner.FrmNewsDescription.link = selectedItem.b;
            owner.FrmNewsDescription.title = selectedItem.c;
            owner.FrmNewsDescription.body = selectedItem.d;
            owner.FrmNewsDescription.init();
        }
    }


    public NewsForm(docbaodidong mainmidlet) {
        owner = mainmidlet;
    }

    static am setNewsList(NewsForm form, am list) {
        form.newsList = list;
        return list;
    }

    static am getNewsList(NewsForm form) {
        return form.newsList;
    }

    static void updateWait(NewsForm form, boolean z) {
        form.setWaiting(z);
    }

    static docbaodidong getOwner(NewsForm form) {
        return form.owner;
    }

    static ByteArrayInputStream setInputStream(NewsForm form, ByteArrayInputStream stream) {
        form.inputStream = stream;
        return stream;
    }

    static ByteArrayInputStream getInputStream(NewsForm form) {
        return form.inputStream;
    }

    static void buildLayout(NewsForm form) {
        form.d(bs.e);
        form.a(new al());
        form.newsMenu.a(new bl());
        form.newsMenu.k(0);
        form.newsMenu.k(false);
        form.newsMenu.b(true);
        form.newsMenu.l(0);
        form.newsMenu.a(form);
        form.b_11().m(false);
        form.c_6();
        form.a_11().b(0, 0, 0, 0);
        form.A();
        form.a("Center", form.newsMenu);
        form.c(form.newsMenu);
        form.d_3();
        form.newsDetailCommand = new NewsSelectCommand(form, bs.k);
        form.e(form.newsDetailCommand);
        form.newsBackCommand = new NewsListBackCommand(form, bs.l);
        form.e(form.newsBackCommand);
        form.b(form.newsBackCommand);
        form.w();
    }

    static unnamed.x setSelectedItem(NewsForm form, unnamed.x item) {
        form.selectedItem = item;
        return item;
    }

    static unnamed.x getSelectedItem(NewsForm form) {
        return form.selectedItem;
    }


}
