package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.RegionLayout;
import unnamed.PopupDialog;
import unnamed.ItemRenderer;
import unnamed.MenuCommand;
import unnamed.Globals;

public final class NewsForm extends unnamed.AppForm implements unnamed.CommandListener {
    private ByteArrayInputStream inputStream;
    private PopupDialog newsList;
    public unnamed.ChoiceList newsMenu= null;
    private MenuCommand newsDetailCommand;
    private MenuCommand newsBackCommand;
    private docbaodidong owner;
    private unnamed.NewsItem selectedItem;
    public String newsTitle = "";
    public String newsBody = "";

    private void setWaiting(boolean z) {
        setTransitionOut(unnamed.ScreenTransition.create(0, z, 500));
    }

    public final void showDetail() {
        unnamed.DisplayManager.getInstance().callSerially(new NewsListLoader(this));
    }

    public final void handleKey(int i) {
        switch(unnamed.DisplayManager.getInstance().getGameAction(i)) {
            case 2:
                setWaiting(true);
                switch(Globals.mode) {
                    case 0:
                        owner.FrmCategory.show();
                        break;
                    case 1:
                        owner.FrmSubject.show();
                        break;
                }
                break;
            case 5:
            {
                int j = newsMenu.getSelectedIndex();
                selectedItem = (unnamed.NewsItem)Globals.newsItems.elementAt(j);
                setWaiting(false);
                owner.FrmNewsDescription.link = selectedItem.link;
                owner.FrmNewsDescription.title = selectedItem.title;
                owner.FrmNewsDescription.body = selectedItem.body;
                owner.FrmNewsDescription.init();
                break;
            }

            default:
                super.handleKey(i);
                break;
        }
    }

    static void parseNewsItem(KXmlParser parser) {
        try {
            parser.require(XmlPullParser.START_TAG, null, "item");
            String s = null;
            String s1 = null;
            String s2 = null;
            String s3 = null;
            while(parser.nextTag() != XmlPullParser.END_TAG)  {
                parser.require(XmlPullParser.START_TAG, null, null);
                String s4 = parser.getName();
                String s5 = parser.nextText();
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
                parser.require(XmlPullParser.END_TAG, null, s4);
            }
            parser.require(XmlPullParser.END_TAG, null, "item");
            if(s != null) {
                unnamed.NewsItem k = new unnamed.NewsItem(s1, s, s2, s3);
                Globals.newsItems.addElement(k);
            }
        }
        catch(XmlPullParserException xmlpullparserexception) { throw new RuntimeException(xmlpullparserexception.toString()); }
        catch(IOException ioexception) { throw new RuntimeException(ioexception.toString()); }
    }

    public final void handleCommand(unnamed.CommandEvent _event) {
        if(_event.getSource().equals(newsMenu)) {
            int i = newsMenu.getSelectedIndex();
            selectedItem = (unnamed.NewsItem)Globals.newsItems.elementAt(i);
            setWaiting(false);
            owner.FrmNewsDescription.link = selectedItem.link;
            owner.FrmNewsDescription.title = selectedItem.title;
            owner.FrmNewsDescription.body = selectedItem.body;
            owner.FrmNewsDescription.init();
        }
    }


    public NewsForm(docbaodidong mainmidlet) {
        owner = mainmidlet;
    }

    static PopupDialog setNewsList(NewsForm form, PopupDialog list) {
        form.newsList = list;
        return list;
    }

    static PopupDialog getNewsList(NewsForm form) {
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
        form.setTitle(Globals.channelTitle);
        form.setLayout(new RegionLayout());
        form.newsMenu.setItemRenderer(new ItemRenderer());
        form.newsMenu.setFixedSelection(0);
        form.newsMenu.setSmoothScrolling(false);
        form.newsMenu.setWrapAround(true);
        form.newsMenu.setItemGap(0);
        form.newsMenu.addCommandListener(form);
        form.getTitleComponent().setFocusable(false);
        form.removeAll();
        form.getStyle().setMargin(0, 0, 0, 0);
        form.removeAllCommands();
        form.addComponent("Center", form.newsMenu);
        form.setFocused(form.newsMenu);
        form.resetLayout();
        form.newsDetailCommand = new NewsItemCommand(form, Globals.cmdOk);
        form.addCommand(form.newsDetailCommand);
        form.newsBackCommand = new NewsListBackCommand(form, Globals.cmdBack);
        form.addCommand(form.newsBackCommand);
        form.setBackCommand(form.newsBackCommand);
        form.show();
    }

    static unnamed.NewsItem setSelectedItem(NewsForm form, unnamed.NewsItem item) {
        form.selectedItem = item;
        return item;
    }

    static unnamed.NewsItem getSelectedItem(NewsForm form) {
        return form.selectedItem;
    }


}
