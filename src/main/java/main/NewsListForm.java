/*
 * Shows one news item as a title block above a body block. init rebuilds the whole screen from the
 * title and body fields, so callers set those fields, plus newsId, and then call init. FIRE opens
 * the full article via FrmNewsDetail, while LEFT and RIGHT move the selection of FrmNews.newsMenu
 * and load the neighbouring item from Globals.newsItems in place.
 */
package main;

import javax.microedition.lcdui.Canvas;

import unnamed.BoxLayout;
import unnamed.BorderStyle;
import unnamed.MenuCommand;
import unnamed.Globals;
import unnamed.Font;

public final class NewsListForm extends unnamed.AppForm {

    /**
     * Assigned only by setArticle, so that must have run before a key press or command reaches
     * this form.
     */
    private docbaodidong owner;
    private unnamed.TextBlock titleView = new unnamed.TextBlock("");
    private unnamed.TextBlock bodyView = new unnamed.TextBlock("");
    public String title = "";
    public String body = "";
    public String newsId = "";
    private MenuCommand detailCommand;
    private MenuCommand backCommand;

    private void applyTransition(boolean back) {
        setTransitionOut(unnamed.ScreenTransition.create(0, back, 500));
    }

    public final void setArticle(String entryTitle, String entryText, docbaodidong app) {
        title = entryTitle;
        body = entryText;
        owner = app;
    }
    /**
     * Only holds the index during a LEFT or RIGHT step; it is read back from newsMenu each time.
     */
    private int currentIndex=0;
    public final void init() {
        setTitle(Globals.channelTitle);
        // Components and commands are removed first because init runs again for every item shown.
        removeAll();
        removeAllCommands();
        setLayout(new BoxLayout(2));
        getStyle().setMargin(0, 0, 0, 0);
        getStyle().setPadding(0, 0, 0, 0);
        getTitleComponent().setFocusable(false);
        titleView.setText(title);
        titleView.getStyle().setBorder(BorderStyle.create());
        titleView.getStyle().setBgColor(0xffffff);
        titleView.getStyle().setFgColor(0x3163);
        titleView.getStyle().setFont(Font.create(javax.microedition.lcdui.Font.FACE_PROPORTIONAL, javax.microedition.lcdui.Font.STYLE_BOLD, javax.microedition.lcdui.Font.SIZE_MEDIUM));
        titleView.setAlignment(1);
        titleView.setEditable(false);
        titleView.setFocusable(false);
        titleView.getStyle().setMargin(0, 0, 0, 0);
        titleView.getStyle().setPadding(2, 2, 2, 2);
        bodyView.setText(body);
        bodyView.getStyle().setBorder(BorderStyle.create());
        bodyView.getStyle().setFgColor(0);
        bodyView.setEditable(false);
        bodyView.setFocusable(false);
        bodyView.getStyle().setMargin(0, 0, 0, 0);
        bodyView.getStyle().setPadding(2, 2, 2, 2);
        addComponent(titleView);
        addComponent(bodyView);
        setFocused(titleView);
        detailCommand = new NewsDetailCommand(this, Globals.cmdOk);
        addCommand(detailCommand);
        backCommand = new NewsBackCommand(this, Globals.cmdBack);
        addCommand(backCommand);
        setBackCommand(backCommand);
        resetLayout();
        show();
    }

    public final void handleKey(int i) {
        int action;
        action = unnamed.DisplayManager.getInstance().getGameAction(i);
        // FIRE does the same as the OK command in NewsDetailCommand.
        if(action == Canvas.FIRE) {
            applyTransition(false);
            owner.FrmNewsDetail.newsId = newsId;
            owner.FrmNewsDetail.loadDetail();
        } else
        if(action == Canvas.RIGHT) {
            // next article
            currentIndex = owner.FrmNews.newsMenu.getSelectedIndex();
            // Stops at the last row: with 5 rows and row 4 selected nothing changes, with row 2
            // selected row 3 is shown. The list selection moves too, so going back to the list
            // keeps its place.
            if(currentIndex < owner.FrmNews.newsMenu.size() - 1) {
                currentIndex ++;
                owner.FrmNews.newsMenu.setSelectedIndex(currentIndex);
                // The row index is used on Globals.newsItems, so the list and that vector share
                // one order.
                unnamed.NewsItem item = (unnamed.NewsItem)Globals.newsItems.elementAt(currentIndex);
                applyTransition(false);
                newsId = item.id;
                title = item.title;
                body = item.body;
                init();
            }
        }
        else
        if(action == Canvas.LEFT) {
            // previous article
            currentIndex = owner.FrmNews.newsMenu.getSelectedIndex();
            // Stops at the first row instead of wrapping.
            if(currentIndex > 0) {
                currentIndex --;
                owner.FrmNews.newsMenu.setSelectedIndex(currentIndex);
                unnamed.NewsItem item = (unnamed.NewsItem)Globals.newsItems.elementAt(currentIndex);
                applyTransition(false);
                newsId = item.id;
                title = item.title;
                body = item.body;
                init();
            }
        }
        else {
            super.handleKey(i);
         }
        
    }

    /**
     * The title is left empty here; init sets it on each call.
     */
    public NewsListForm() {
        super("");
    }

    static void setTransition(NewsListForm form, boolean back) {
        form.applyTransition(back);
    }

    static docbaodidong getOwner(NewsListForm form) {
        return form.owner;
    }
}
