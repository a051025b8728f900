package main;

import unnamed.al;
import unnamed.bk;
import unnamed.bl;
import unnamed.bo;
import unnamed.bs;

public final class MainMenuForm extends unnamed.ak
        implements unnamed.ac {
    private String menuItems[] = {
        bs.f,
        bs.i,
        bs.j,
        bs.h,
        bs.g
    };
    private unnamed.ag menuList;
    private bo channelCommand;
    private bo subjectCommand;
    private docbaodidong owner;

    private void setWaiting(boolean z) {
        b(unnamed.ah.a(0, z, 500));
    }

    public final void init() {
        if(bs.b_4.a("account").b.equals("")) {
            bs.a((new StringBuilder("")).append(bs.b).append(bs.c).append("?getnewaccount=1&pass=YOUR_PASSWORD").toString(), false);
            String s = new String(bs.a_6);
            bs.b_4.a(new bk("account", s));
            bs.b_4.a();
        }
        d(bs.e);
        b_11().m(false);
        menuList = new unnamed.ag(menuItems);
        menuList.a(new bl());
        menuList.k(false);
        menuList.b(true);
        menuList.l(0);
        menuList.a(this);
        menuList.k(0);
        a(new al());
        a("Center", menuList);
        channelCommand = new MainMenuCommand(this, bs.k);
        e(channelCommand);
        subjectCommand = new ExitCommand(this, bs.m);
        e(subjectCommand);
        b(subjectCommand);
        w();
    }

    public final void a(unnamed.t _event) {
        if(_event.a() == menuList) {
            int i = menuList.b_7();
            if(i == 0) { // Channel
                setWaiting(false);
                bs.b_3 = 0;
                owner.FrmChannel.showChannels();
            } else
            if(i == 1) { // Subject
                setWaiting(false);
                bs.b_3 = bs.d_3;
                owner.FrmSubject.init();
            } else
            if(i == 2) {
                setWaiting(false);
                owner.FrmChoose.C();
            }
            else if(i == 3) {
                bs.a(owner, owner.FrmMain,bs.h,bs.y);
            } else if(i == 4) {
                bs.a(owner, owner.FrmMain,bs.g,bs.p);
            }
        }   
    }
    public MainMenuForm(docbaodidong mainmidlet) {
        owner = mainmidlet;
    }

    static unnamed.ag getMenuList(MainMenuForm form) {
        return form.menuList;
    }

    static void updateWait(MainMenuForm form, boolean z) {
        form.setWaiting(false);
    }

    static docbaodidong getOwner(MainMenuForm form) {
        return form.owner;
    }

}
