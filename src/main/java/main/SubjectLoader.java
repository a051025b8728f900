package main;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import unnamed.am;
import unnamed.an;
import unnamed.aw;
import unnamed.bd;
import unnamed.bs;

final class SubjectLoader
    implements Runnable
{
    private final SubjectForm form;

    public final void run()
    {
        try
        {
            SubjectForm.setSubjectsList(form, new am());
            SubjectForm.getSubjectsList(form).f_4().a(aw.a(6, 6, 0xffbb77));
            SubjectForm.getSubjectsList(form).a(unnamed.ah.a(1, true, 400));
            SubjectForm.getSubjectsList(form).b(unnamed.ah.a(1, false, 400));
            SubjectForm.getSubjectsList(form).a_16(new unnamed.aj(bs.o));
            bd lblImage = new bd(an.a("/wait-circle.png"));
            SubjectForm.getSubjectsList(form).a_16(lblImage);
            SubjectForm.getSubjectsList(form).e(new SubjectBackCommand(this, bs.n));
            int i = (unnamed.o.a().c_3() - (SubjectForm.getSubjectsList(form).b_11().j() + SubjectForm.getSubjectsList(form).a_19().j() + lblImage.j())) / 2;
            SubjectForm.getSubjectsList(form).a(i, i, 10, 10, true, false);
            bs.a((new StringBuilder("")).append(bs.a).append("/Subject/list.gz").toString(), true);
            bs.a_3.removeAllElements();
            SubjectForm.setInputStream(form, new ByteArrayInputStream(bs.a_6));
            InputStreamReader inputstreamreader = new InputStreamReader(SubjectForm.getInputStream(form), "UTF-8");
            unnamed.n parser = new unnamed.n();
            parser.a(inputstreamreader);
            parser.b_3();
            parser.a(2, null, "subjects");
            while(parser.b_3() != 3)
                SubjectForm.parseSubject(parser);
            parser.a(3, null, "subjects");
            parser.a_6();
            parser.a(1, null, null);
        }
        catch(Exception e)
        {
            SubjectForm.updateWait(form, true);
            SubjectForm.getOwner(form).FrmMain.w();
        }
        finally
        {
            if(bs.a_6 == null)
            {
                bs.a(SubjectForm.getOwner(form).FrmMain);
                return;
            }

        }
        SubjectForm.setSubjectMenu(form, (unnamed.ag) null);
        SubjectForm.setSubjectMenu(form, new unnamed.ag());
        for(int j = 0; j < bs.a_3.size(); j++)
        {
            unnamed.ad obj = (unnamed.ad)bs.a_3.elementAt(j);
            SubjectForm.getSubjectMenu(form).a((Object) obj.b.toString());
        }

        SubjectForm.getSubjectsList(form).x();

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
