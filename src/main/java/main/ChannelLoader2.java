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

    ChannelLoader2(CategoryForm channelform)
    {
        form = channelform;
    }

    public final void run()
    {
        boolean failed = false;
        try
        {
            CategoryForm.setDisplay(form, new PopupDialog());
            CategoryForm.getDisplay(form).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 0xffbb77));
            CategoryForm.getDisplay(form).setTransitionIn(unnamed.ScreenTransition.create(1, true, 400));
            CategoryForm.getDisplay(form).setTransitionOut(unnamed.ScreenTransition.create(1, false, 400));
            unnamed.Label lblInfo = new unnamed.Label(Globals.loading);
            CategoryForm.getDisplay(form).addComponent(lblInfo);
            Label lblImage = new Label(Image.createImage("/wait-circle.png"));
            CategoryForm.getDisplay(form).addComponent(lblImage);
            CategoryForm.getDisplay(form).addCommand(new MainMenuCommand2(this, Globals.cmdCancel));
            int i = (unnamed.DisplayManager.getInstance().getScreenHeight() - (CategoryForm.getDisplay(form).getTitleComponent().getPreferredHeight() + CategoryForm.getDisplay(form).getSoftButtonBar().getPreferredHeight() + lblImage.getPreferredHeight())) / 2;
            CategoryForm.getDisplay(form).showPopup(i, i, 10, 10, false, false);
            Globals.download((new StringBuilder("")).append(Globals.baseUrl).append("/Channel/channel.gz").toString(), true);
            Globals.channels.removeAllElements();
            CategoryForm.setXmlStream(form, new ByteArrayInputStream(Globals.downloadedData));
            InputStreamReader inputstreamreader;
            KXmlParser parser;
            for(inputstreamreader = new InputStreamReader(CategoryForm.getXmlStream(form), "UTF-8"), parser = new KXmlParser(), parser.setInput(inputstreamreader), parser.nextTag(), parser.require(XmlPullParser.START_TAG, null, "channels"); parser.nextTag() != XmlPullParser.END_TAG; CategoryForm.parseCategory(parser));
            parser.require(XmlPullParser.END_TAG, null, "channels");
            parser.next();
            parser.require(XmlPullParser.END_DOCUMENT, null, null);
        } catch(Exception e) {
            CategoryForm.setWaiting(form, true);
            CategoryForm.getMainForm(form).FrmMain.show();
            failed = true;
        } finally {
            if(cancelled)
                return;
            CategoryForm.getDisplay(form).dispose();

            if(Globals.downloadedData == null) {
                Globals.showError(CategoryForm.getMainForm(form).FrmMain);
            } else if(!failed) {
                form.buildLayout();
            }
        }

    }

    static CategoryForm getLoaderForm(ChannelLoader2 ChannelLoader)
    {
        return ChannelLoader.form;
    }
}
