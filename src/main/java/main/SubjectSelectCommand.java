package main;

import unnamed.bo;
import unnamed.bs;

final class SubjectSelectCommand extends bo
{
    private final SubjectForm form;

    public final void a(unnamed.t _event)
    {
        final int i = SubjectForm.getSubjectMenu(form).b_7();
        SubjectForm.updateWait(form,  false);
        SubjectForm.getOwner(form).FrmNews.newsBody = ((unnamed.ad)bs.a_3.elementAt(i)).a;
        bs.e = ((unnamed.ad)bs.a_3.elementAt(i)).b;
        SubjectForm.getOwner(form).FrmNews.showDetail();
    }

    SubjectSelectCommand(SubjectForm forSubject, String s)
    {
        super(s);
        form = forSubject;
    }
}
