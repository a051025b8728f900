/*
 * Downloads and parses the channel list behind a cancellable loading popup, then hands over to the
 * category form. run builds the popup, fetches channel.gz into Globals.downloadedData, clears
 * Globals.channels and lets CategoryForm.parseChannel read each child of the root channels
 * element. The cancelled flag, shared with the cancel command, decides in the finally block
 * whether the loader still touches the screen.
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

final class ChannelLoader2
    implements Runnable
{
    private final CategoryForm form;

    // set by MainMenuCommand2 when the user cancels the load
    boolean cancelled;

    ChannelLoader2(CategoryForm form)
    {
        this.form = form;
    }

    public final void run()
    {
        boolean failed = false;
        try
        {
            CategoryForm.setPopup(form, new PopupDialog());
            CategoryForm.getPopup(form).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 0xffbb77));
            CategoryForm.getPopup(form).setTransitionIn(unnamed.ScreenTransition.create(1, true, 400));
            CategoryForm.getPopup(form).setTransitionOut(unnamed.ScreenTransition.create(1, false, 400));
            CategoryForm.getPopup(form).addComponent(new Label(Globals.loading));
            Label waitCircle = new Label(Image.createImage("/wait-circle.png"));
            CategoryForm.getPopup(form).addComponent(waitCircle);
            CategoryForm.getPopup(form).addCommand(new MainMenuCommand2(this, Globals.cmdCancel));
            // Centres the content vertically: with a 320-pixel screen, a 30-pixel title, a
            // 40-pixel button bar and a 50-pixel spinner the margin is (320 - 120) / 2 = 100.
            int margin = (unnamed.DisplayManager.getInstance().getScreenHeight() - (CategoryForm.getPopup(form).getTitleComponent().getPreferredHeight() + CategoryForm.getPopup(form).getSoftButtonBar().getPreferredHeight() + waitCircle.getPreferredHeight())) / 2;
            CategoryForm.getPopup(form).showPopup(margin, margin, 10, 10, false, false);
            Globals.download((new StringBuilder("")).append(Globals.baseUrl).append("/Channel/channel.gz").toString(), true);
            Globals.channels.removeAllElements();
            CategoryForm.setXmlStream(form, new ByteArrayInputStream(Globals.downloadedData));
            InputStreamReader reader;
            KXmlParser parser;
            // The loop's update step calls parseChannel each time nextTag lands on a start tag, so
            // the loop ends on the closing channels tag that the next line checks.
            for(reader = new InputStreamReader(CategoryForm.getXmlStream(form), "UTF-8"), parser = new KXmlParser(), parser.setInput(reader), parser.nextTag(), parser.require(XmlPullParser.START_TAG, null, "channels"); parser.nextTag() != XmlPullParser.END_TAG; CategoryForm.parseChannel(parser));
            parser.require(XmlPullParser.END_TAG, null, "channels");
            parser.next();
            parser.require(XmlPullParser.END_DOCUMENT, null, null);
        } catch(Exception e) {
            CategoryForm.setTransition(form, true);
            CategoryForm.getApp(form).FrmMain.show();
            failed = true;
        } finally {
            // Returning here after a cancel leaves the popup and the screen to whatever the cancel
            // command already showed.
            if(cancelled)
                return;
            CategoryForm.getPopup(form).dispose();

            // A null download also makes the ByteArrayInputStream constructor throw, so the catch
            // has already shown FrmMain and the error appears over it.
            if(Globals.downloadedData == null) {
                Globals.showError(CategoryForm.getApp(form).FrmMain);
            } else if(!failed) {
                form.buildLayout();
            }
        }

    }

    static CategoryForm getLoaderForm(ChannelLoader2 loader)
    {
        return loader.form;
    }
}
