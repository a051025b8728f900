package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import unnamed.al;
import unnamed.am;
import unnamed.be;
import unnamed.bl;
import unnamed.bo;
import unnamed.bs;

public final class SubjectForm extends unnamed.ak implements unnamed.ac {

    private ByteArrayInputStream inputStream;
    private am subjectsList;
    private unnamed.ag subjectMenu;
    private bo subjectSelectCommand;
    private bo subjectBackCommand;
    private docbaodidong owner;

    static void parseSubject(unnamed.n parser) {
        try {
            parser.a(2, null, "item");
            String s = null;
            String s1 = null;

            while(parser.b_3() != 3)  {
                    parser.a(2, null, null);
                    String s2 = parser.b_2();
                    String s3 = parser.c_2();
                    if(s2.equals("subjectid"))
                        s = s3;
                    else
                        s1 = s3;
                    parser.a(3, null, s2);
            }
            parser.a(3, null, "item");

            if(s != null) {
                unnamed.ad o = new unnamed.ad(s, s1);
                bs.a_3.addElement(o);
            }

        }
        catch(be xmlPullParseException) {
        } catch(IOException ioexception) {}
    }

    private void setWaiting(boolean z) {
        b(unnamed.ah.a(0, z, 500));
    }

    public final void a(unnamed.t _event) {
        if(_event.a() == subjectMenu) {
            int i = subjectMenu.b_7();
            setWaiting(false);
            owner.FrmNews.newsBody = ((unnamed.ad)bs.a_3.elementAt(i)).a;
            bs.e = ((unnamed.ad)bs.a_3.elementAt(i)).b;
            owner.FrmNews.showDetail();
        }
    }

    public final void init() {
        unnamed.o.a().c(new SubjectLoader(this));
    }

    public final void a_9(int i) {
        switch(unnamed.o.a().a_7(i)) {
            case 2:
                setWaiting(true);
                owner.FrmMain.w();
                break;
            case 5:
            {
                int j = subjectMenu.b_7();
                setWaiting(false);
                owner.FrmNews.newsBody = ((unnamed.ad)bs.a_3.elementAt(j)).a;
                bs.e = ((unnamed.ad)bs.a_3.elementAt(j)).b;
                owner.FrmNews.showDetail();
                break;
            }
            default:
                super.a_9(i);
                break;
        }
        
    }

    public SubjectForm(docbaodidong mainmidlet) {
        subjectMenu = null;
        owner = mainmidlet;
    }

    static am setSubjectsList(SubjectForm form, am list) {
        form.subjectsList = list;
        return list;
    }

    static am getSubjectsList(SubjectForm form) {
        return form.subjectsList;
    }

    static void updateWait(SubjectForm form, boolean z) {
        form.setWaiting(z);
    }

    static docbaodidong getOwner(SubjectForm form) {
        return form.owner;
    }

    static ByteArrayInputStream setInputStream(SubjectForm form, ByteArrayInputStream stream) {
        form.inputStream = stream;
        return stream;
    }

    static ByteArrayInputStream getInputStream(SubjectForm form) {
        return form.inputStream;
    }

    static unnamed.ag setSubjectMenu(SubjectForm form, unnamed.ag menu) {
        form.subjectMenu = menu;
        return menu;
    }

    static unnamed.ag getSubjectMenu(SubjectForm form) {
        return form.subjectMenu;
    }

    static void buildLayout(SubjectForm form) {
        bs.e = bs.i;
        bs.b_3 = bs.d_3;
        form.d(bs.e);
        form.a(new al());
        form.b_11().m(false);
        form.subjectMenu.a(new bl());
        form.subjectMenu.k(0);
        form.subjectMenu.k(false);
        form.subjectMenu.b(true);
        form.subjectMenu.l(0);
        form.subjectMenu.a(form);
        form.c_6();
        form.A();
        form.a_11().b(0, 0, 0, 0);
        form.a("Center", form.subjectMenu);
        form.c(form.subjectMenu);
        form.d_3();
        form.subjectSelectCommand = new SubjectSelectCommand(form, bs.k);
        form.e(form.subjectSelectCommand);
        form.subjectBackCommand = new SubjectBackCommand2(form, bs.l);
        form.e(form.subjectBackCommand);
        form.b(form.subjectBackCommand);
        form.w();
    }

}
