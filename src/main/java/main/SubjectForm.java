/*
 * Lists the subjects and opens the news list for the chosen one. init queues a SubjectLoader,
 * which fills Globals.subjects through parseSubject, builds subjectMenu from their names in the
 * same order and calls buildLayout. Choosing a row by command, list select or RIGHT key copies
 * that subject's id to FrmNews.subjectId and its name to Globals.channelTitle before loading the
 * news list.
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

public final class SubjectForm extends unnamed.AppForm implements unnamed.CommandListener {

    private ByteArrayInputStream inputStream;
    private PopupDialog popup;
    private unnamed.ChoiceList subjectMenu;
    private MenuCommand subjectSelectCommand;
    private MenuCommand subjectBackCommand;
    private docbaodidong owner;

    /**
     * Expects the parser on an item start tag and leaves it on the matching end tag. A subjectid
     * child sets the id and every other child overwrites the name, so
     * <subjectid>a</subjectid><name>b</name> gives the entry (a, b), and if two non-id children
     * appear the later one wins. Items without an id are not added.
     */
    static void parseSubject(KXmlParser parser) {
        try {
            parser.require(XmlPullParser.START_TAG, null, "item");
            String id = null;
            String name = null;

            while(parser.nextTag() != XmlPullParser.END_TAG)  {
                    parser.require(XmlPullParser.START_TAG, null, null);
                    String tag = parser.getName();
                    String text = parser.nextText();
                    if(tag.equals("subjectid"))
                        id = text;
                    else
                        name = text;
                    parser.require(XmlPullParser.END_TAG, null, tag);
            }
            parser.require(XmlPullParser.END_TAG, null, "item");

            if(id != null) {
                unnamed.SubjectItem subject = new unnamed.SubjectItem(id, name);
                Globals.subjects.addElement(subject);
            }

        }
        catch(XmlPullParserException e) {
            // Rethrown unchecked so the loader's catch of Exception handles parse failures.
            throw new RuntimeException(e.toString());
        } catch(IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    private void applyTransition(boolean back) {
        setTransitionOut(unnamed.ScreenTransition.create(0, back, 500));
    }

    public final void handleCommand(unnamed.CommandEvent event) {
        if(event.getSource() == subjectMenu) {
            int i = subjectMenu.getSelectedIndex();
            applyTransition(false);
            // The index is used on Globals.subjects directly, which works because the loader adds
            // the names in that vector's order.
            owner.FrmNews.subjectId = ((unnamed.SubjectItem)Globals.subjects.elementAt(i)).id;
            // The subject name becomes the title that NewsForm.buildLayout shows.
            Globals.channelTitle = ((unnamed.SubjectItem)Globals.subjects.elementAt(i)).name;
            owner.FrmNews.loadNewsList();
        }
    }

    public final void init() {
        // The loader runs later on the display thread, after the current event returns.
        unnamed.DisplayManager.getInstance().callSerially(new SubjectLoader(this));
    }

    public final void handleKey(int i) {
        switch(unnamed.DisplayManager.getInstance().getGameAction(i)) {
            // LEFT goes back to the main menu, RIGHT acts like selecting the row.
            case Canvas.LEFT:
                applyTransition(true);
                owner.FrmMain.show();
                break;
            case Canvas.RIGHT:
            {
                int j = subjectMenu.getSelectedIndex();
                applyTransition(false);
                owner.FrmNews.subjectId = ((unnamed.SubjectItem)Globals.subjects.elementAt(j)).id;
                Globals.channelTitle = ((unnamed.SubjectItem)Globals.subjects.elementAt(j)).name;
                owner.FrmNews.loadNewsList();
                break;
            }
            default:
                super.handleKey(i);
                break;
        }
        
    }

    public SubjectForm(docbaodidong app) {
        subjectMenu = null;
        owner = app;
    }

    static PopupDialog setPopup(SubjectForm form, PopupDialog popup) {
        form.popup = popup;
        return popup;
    }

    static PopupDialog getPopup(SubjectForm form) {
        return form.popup;
    }

    static void setTransition(SubjectForm form, boolean back) {
        form.applyTransition(back);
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

    static unnamed.ChoiceList setSubjectMenu(SubjectForm form, unnamed.ChoiceList menu) {
        form.subjectMenu = menu;
        return menu;
    }

    static unnamed.ChoiceList getSubjectMenu(SubjectForm form) {
        return form.subjectMenu;
    }

    /**
     * Resets the title and mode each time, so coming back here from a subject's news list restores
     * the subject list title. subjectMenu must already be set by the loader; components and
     * commands are cleared before being added again.
     */
    static void buildLayout(SubjectForm form) {
        Globals.channelTitle = Globals.mainReadTotal;
        Globals.mode = Globals.subjectMode;
        form.setTitle(Globals.channelTitle);
        form.setLayout(new RegionLayout());
        form.getTitleComponent().setFocusable(false);
        form.subjectMenu.setItemRenderer(new ItemRenderer());
        form.subjectMenu.setFixedSelection(0);
        form.subjectMenu.setSmoothScrolling(false);
        form.subjectMenu.setWrapAround(true);
        form.subjectMenu.setItemGap(0);
        form.subjectMenu.addCommandListener(form);
        form.removeAll();
        form.removeAllCommands();
        form.getStyle().setMargin(0, 0, 0, 0);
        form.addComponent("Center", form.subjectMenu);
        form.setFocused(form.subjectMenu);
        form.resetLayout();
        form.subjectSelectCommand = new SubjectSelectCommand(form, Globals.cmdOk);
        form.addCommand(form.subjectSelectCommand);
        form.subjectBackCommand = new SubjectBackCommand2(form, Globals.cmdBack);
        form.addCommand(form.subjectBackCommand);
        form.setBackCommand(form.subjectBackCommand);
        form.show();
    }

}
