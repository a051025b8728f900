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

    public final void run()
    {
        try
        {
            SubjectForm.setSubjectsList(form, new PopupDialog());
            SubjectForm.getSubjectsList(form).getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 0xffbb77));
            SubjectForm.getSubjectsList(form).setTransitionIn(unnamed.ScreenTransition.create(1, true, 400));
            SubjectForm.getSubjectsList(form).setTransitionOut(unnamed.ScreenTransition.create(1, false, 400));
            SubjectForm.getSubjectsList(form).addComponent(new unnamed.Label(Globals.loading));
            Label lblImage = new Label(Image.createImage("/wait-circle.png"));
            SubjectForm.getSubjectsList(form).addComponent(lblImage);
            SubjectForm.getSubjectsList(form).addCommand(new SubjectBackCommand(this, Globals.cmdCancel));
            int i = (unnamed.DisplayManager.getInstance().getScreenHeight() - (SubjectForm.getSubjectsList(form).getTitleComponent().getPreferredHeight() + SubjectForm.getSubjectsList(form).getSoftButtonBar().getPreferredHeight() + lblImage.getPreferredHeight())) / 2;
            SubjectForm.getSubjectsList(form).showPopup(i, i, 10, 10, true, false);
            Globals.download((new StringBuilder("")).append(Globals.baseUrl).append("/Subject/list.gz").toString(), true);
            Globals.subjects.removeAllElements();
            SubjectForm.setInputStream(form, new ByteArrayInputStream(Globals.downloadedData));
            InputStreamReader inputstreamreader = new InputStreamReader(SubjectForm.getInputStream(form), "UTF-8");
            KXmlParser parser = new KXmlParser();
            parser.setInput(inputstreamreader);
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
            SubjectForm.updateWait(form, true);
            SubjectForm.getOwner(form).FrmMain.show();
            return;
        }
        finally
        {
            if(Globals.downloadedData == null)
            {
                Globals.showError(SubjectForm.getOwner(form).FrmMain);
                return;
            }

        }
        SubjectForm.setSubjectMenu(form, (unnamed.ChoiceList) null);
        SubjectForm.setSubjectMenu(form, new unnamed.ChoiceList());
        for(int j = 0; j < Globals.subjects.size(); j++)
        {
            unnamed.SubjectItem obj = (unnamed.SubjectItem)Globals.subjects.elementAt(j);
            SubjectForm.getSubjectMenu(form).addItem((Object) obj.name.toString());
        }

        SubjectForm.getSubjectsList(form).dispose();

        SubjectForm.buildLayout(form);
    }

    SubjectLoader(SubjectForm forSubject)
    {
        form = forSubject;
    }

    static SubjectForm getForm(SubjectLoader forSubject)
    {
        return forSubject.form;
    }
}
