/*
 * Runs on the display thread to download and parse the subject list behind a cancellable loading
 * popup, then builds the subject menu. The parse fills Globals.subjects; the menu gets their names
 * in order so a row index also indexes that vector. The cancelled flag, set by the cancel command,
 * stops the loader from touching the screen once the try block ends.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import unnamed.PopupDialog;
import unnamed.Image;
import unnamed.BorderStyle;
import unnamed.Label;
import unnamed.Globals;

final class SubjectLoader
    implements Runnable
{
    private final SubjectForm form;

    // set by SubjectBackCommand when the user cancels the load
    boolean cancelled;

    public final void run()
    {
        try
        {
            SubjectForm.setPopup(form, new PopupDialog());
            SubjectForm.getPopup(form).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 0xffbb77));
            SubjectForm.getPopup(form).setTransitionIn(unnamed.ScreenTransition.create(1, true, 400));
            SubjectForm.getPopup(form).setTransitionOut(unnamed.ScreenTransition.create(1, false, 400));
            SubjectForm.getPopup(form).addComponent(new unnamed.Label(Globals.loading));
            Label waitCircle = new Label(Image.createImage("/wait-circle.png"));
            SubjectForm.getPopup(form).addComponent(waitCircle);
            SubjectForm.getPopup(form).addCommand(new SubjectBackCommand(this, Globals.cmdCancel));
            // Vertical centring margin, e.g. (320 - (30 + 40 + 50)) / 2 = 100 on a 320-pixel
            // screen.
            int margin = (unnamed.DisplayManager.getInstance().getScreenHeight() - (SubjectForm.getPopup(form).getTitleComponent().getPreferredHeight() + SubjectForm.getPopup(form).getSoftButtonBar().getPreferredHeight() + waitCircle.getPreferredHeight())) / 2;
            SubjectForm.getPopup(form).showPopup(margin, margin, 10, 10, true, false);
            Globals.download((new StringBuilder("")).append(Globals.baseUrl).append("/Subject/list.gz").toString(), true);
            // Cleared only after the download, right before parsing appends the new items.
            Globals.subjects.removeAllElements();
            SubjectForm.setInputStream(form, new ByteArrayInputStream(Globals.downloadedData));
            InputStreamReader reader = new InputStreamReader(SubjectForm.getInputStream(form), "UTF-8");
            KXmlParser parser = new KXmlParser();
            parser.setInput(reader);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "subjects");
            while(parser.nextTag() != XmlPullParser.END_TAG)
                SubjectForm.parseSubject(parser);
            parser.require(XmlPullParser.END_TAG, null, "subjects");
            parser.next();
            parser.require(XmlPullParser.END_DOCUMENT, null, null);
        }
        catch(Exception e)
        {
            // On failure the user goes back to the main menu; the finally block still runs and
            // adds an error when no data came.
            if(cancelled)
                return;
            SubjectForm.setTransition(form, true);
            SubjectForm.getOwner(form).FrmMain.show();
            return;
        }
        finally
        {
            if(cancelled)
                return;
            // A null download also makes the ByteArrayInputStream constructor throw, so this runs
            // after the catch has already shown the main menu.
            if(Globals.downloadedData == null)
            {
                Globals.showError(SubjectForm.getOwner(form).FrmMain);
                return;
            }

        }
        // Reached only when parsing succeeded and nothing was cancelled.
        SubjectForm.setSubjectMenu(form, null);
        SubjectForm.setSubjectMenu(form, new unnamed.ChoiceList());
        for(int j = 0; j < Globals.subjects.size(); j++)
        {
            SubjectForm.getSubjectMenu(form).addItem(((unnamed.SubjectItem)Globals.subjects.elementAt(j)).name);
        }

        // The popup is dismissed just before the list replaces the screen.
        SubjectForm.getPopup(form).dispose();

        SubjectForm.buildLayout(form);
    }

    SubjectLoader(SubjectForm form)
    {
        this.form = form;
    }

    static SubjectForm getForm(SubjectLoader loader)
    {
        return loader.form;
    }
}
