/*
 * Shows a list of news headlines and opens the chosen item on the summary form. loadNewsList
 * queues a NewsListLoader on the display thread, parseNewsItem turns one item element into an
 * entry of Globals.newsItems, and buildLayout puts newsMenu on screen with its select and back
 * commands. A selected row index is used directly as an index into Globals.newsItems, so the list
 * rows must follow that vector's order.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;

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
    private PopupDialog popup;
    /**
     * Public because NewsListForm moves its selection and NewsBackCommand refocuses it; it stays
     * null until something assigns it, and buildLayout needs it set.
     */
    public unnamed.ChoiceList newsMenu= null;
    private MenuCommand selectCommand;
    private MenuCommand backCommand;
    private docbaodidong owner;
    private unnamed.NewsItem selectedItem;
    /**
     * Set from outside before loadNewsList: ChannelItemCommand writes categoryId and the subject
     * commands write subjectId.
     */
    public String categoryId = "";
    public String subjectId = "";

    private void applyTransition(boolean back) {
        setTransitionOut(unnamed.ScreenTransition.create(0, back, 500));
    }

    public final void loadNewsList() {
        // callSerially runs the loader later on the display thread, after the current event
        // returns.
        unnamed.DisplayManager.getInstance().callSerially(new NewsListLoader(this));
    }

    public final void handleKey(int i) {
        switch(unnamed.DisplayManager.getInstance().getGameAction(i)) {
            case Canvas.LEFT:
                applyTransition(true);
                // Mode 0 goes back to the category form and 1 to the subject form; any other mode
                // only sets the transition and stays here.
                switch(Globals.mode) {
                    case 0:
                        owner.FrmCategory.show();
                        break;
                    case 1:
                        owner.FrmSubject.show();
                        break;
                }
                break;
            case Canvas.RIGHT:
            {
                // Same as choosing the row with the OK command: the row index picks the item in
                // Globals.newsItems whose fields go to the summary form before its init.
                int j = newsMenu.getSelectedIndex();
                selectedItem = (unnamed.NewsItem)Globals.newsItems.elementAt(j);
                applyTransition(false);
                owner.FrmNewsDescription.newsId = selectedItem.id;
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

    /**
     * Expects the parser on an item start tag and leaves it on the matching end tag. Child tags
     * categoryid, id, name and description are captured, others are read and skipped; an item
     * without id is dropped. Parser errors are rethrown unchecked so the loader's catch handles
     * them.
     */
    static void parseNewsItem(KXmlParser parser) {
        try {
            parser.require(XmlPullParser.START_TAG, null, "item");
            String id = null;
            String categoryId = null;
            String name = null;
            String description = null;
            while(parser.nextTag() != XmlPullParser.END_TAG)  {
                parser.require(XmlPullParser.START_TAG, null, null);
                String tag = parser.getName();
                // nextText consumes the element's text and stops on its end tag, which the require
                // below checks.
                String text = parser.nextText();
                if(tag.equals("categoryid"))
                    categoryId = text;
                else
                if(tag.equals("id"))
                    id = text;
                else
                if(tag.equals("name"))
                    name = text;
                else
                if(tag.equals("description"))
                    description = text;
                parser.require(XmlPullParser.END_TAG, null, tag);
            }
            parser.require(XmlPullParser.END_TAG, null, "item");
            if(id != null) {
                unnamed.NewsItem item = new unnamed.NewsItem(categoryId, id, name, description);
                Globals.newsItems.addElement(item);
            }
        }
        catch(XmlPullParserException e) { throw new RuntimeException(e.toString()); }
        catch(IOException e) { throw new RuntimeException(e.toString()); }
    }

    public final void handleCommand(unnamed.CommandEvent event) {
        if(event.getSource().equals(newsMenu)) {
            int i = newsMenu.getSelectedIndex();
            selectedItem = (unnamed.NewsItem)Globals.newsItems.elementAt(i);
            applyTransition(false);
            owner.FrmNewsDescription.newsId = selectedItem.id;
            owner.FrmNewsDescription.title = selectedItem.title;
            owner.FrmNewsDescription.body = selectedItem.body;
            owner.FrmNewsDescription.init();
        }
    }

    public NewsForm(docbaodidong app) {
        owner = app;
    }

    static PopupDialog setPopup(NewsForm form, PopupDialog popup) {
        form.popup = popup;
        return popup;
    }

    static PopupDialog getPopup(NewsForm form) {
        return form.popup;
    }

    static void setTransition(NewsForm form, boolean back) {
        form.applyTransition(back);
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

    /**
     * Clears components and commands before adding them again, so calling it after each load does
     * not stack duplicates.
     */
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
        form.selectCommand = new NewsItemCommand(form, Globals.cmdOk);
        form.addCommand(form.selectCommand);
        form.backCommand = new NewsListBackCommand(form, Globals.cmdBack);
        form.addCommand(form.backCommand);
        form.setBackCommand(form.backCommand);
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
