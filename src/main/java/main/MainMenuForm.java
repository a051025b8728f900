/*
 * Builds and drives the start menu of five entries. On first run it fetches an account string and
 * stores it in the config store, then shows a list whose selection opens the channel list, the
 * subject list, channel choice, help or the introduction. Entries open forms held by the owning
 * app object, and Globals.mode is set before the channel or subject forms run so later screens
 * know which list to go back to.
 */
package main;

import unnamed.RegionLayout;
import unnamed.KeyValue;
import unnamed.ItemRenderer;
import unnamed.MenuCommand;
import unnamed.Globals;

public final class MainMenuForm extends unnamed.AppForm
        implements unnamed.CommandListener {
    /**
     * Order matters: handleCommand picks the action by index into this array.
     */
    private String menuItems[] = {
        Globals.mainReadNews,
        Globals.mainReadTotal,
        Globals.mainReadConfig,
        Globals.mainHelp,
        Globals.mainIntroduction
    };
    private unnamed.ChoiceList menuList;
    private MenuCommand selectCommand;
    private MenuCommand exitCommand;
    private docbaodidong owner;

    private void applyTransition(boolean back) {
        setTransitionOut(unnamed.ScreenTransition.create(0, back, 500));
    }

    public final void init() {
        // The account is requested only while the stored value is empty; if the download yields no
        // data nothing is stored and the next init asks again.
        if(Globals.configStore.findRecord("account").value.equals("")) {
            Globals.download((new StringBuilder("")).append(Globals.mobileUrl).append(Globals.accountPath).append("?getnewaccount=1&pass=YOUR_PASSWORD").toString(), false);
            if(Globals.downloadedData != null) {
                String s = new String(Globals.downloadedData);
                Globals.configStore.addRecord(new KeyValue("account", s));
                Globals.configStore.close();
            }
        }
        setTitle(Globals.channelTitle);
        getTitleComponent().setFocusable(false);
        menuList = new unnamed.ChoiceList(menuItems);
        menuList.setItemRenderer(new ItemRenderer());
        menuList.setSmoothScrolling(false);
        menuList.setWrapAround(true);
        menuList.setItemGap(0);
        menuList.addCommandListener(this);
        menuList.setFixedSelection(0);
        setLayout(new RegionLayout());
        addComponent("Center", menuList);
        selectCommand = new MainMenuCommand(this, Globals.cmdOk);
        addCommand(selectCommand);
        exitCommand = new ExitCommand(this, Globals.cmdClose);
        addCommand(exitCommand);
        setBackCommand(exitCommand);
        show();
    }

    public final void handleCommand(unnamed.CommandEvent event) {
        if(event.getSource() == menuList) {
            int i = menuList.getSelectedIndex();
            // Mode 0 marks channel browsing; NewsForm.handleKey reads it to go back to the
            // category form.
            if(i == 0) { // Channel
                applyTransition(false);
                Globals.mode = 0;
                owner.FrmChannel.showChannels();
            } else
            if(i == 1) { // Subject
                applyTransition(false);
                Globals.mode = Globals.subjectMode;
                owner.FrmSubject.init();
            } else
            if(i == 2) {
                applyTransition(false);
                owner.FrmChoose.loadChannels();
            }
            else if(i == 3) {
                // Help and introduction set no transition; showMessage is passed FrmMain together
                // with the entry's title and text.
                Globals.showMessage(owner, owner.FrmMain,Globals.mainHelp,Globals.strHelp);
            } else if(i == 4) {
                Globals.showMessage(owner, owner.FrmMain,Globals.mainIntroduction,Globals.strIntro);
            }
        }   
    }
    public MainMenuForm(docbaodidong app) {
        owner = app;
    }

    static unnamed.ChoiceList getMenuList(MainMenuForm form) {
        return form.menuList;
    }

    static void setTransition(MainMenuForm form, boolean back) {
        form.applyTransition(false);
    }

    static docbaodidong getOwner(MainMenuForm form) {
        return form.owner;
    }

}
