package main;

import unnamed.bo;

final class SubjectBackCommand2 extends bo
{
    private final SubjectForm form;

    public final void a(unnamed.t _event)
    {
        SubjectForm.updateWait(form, true);
        SubjectForm.getOwner(form).FrmMain.w();
    }

    SubjectBackCommand2(SubjectForm forSubject, String s)
    {
        super(s);
        form = forSubject;
    }
}
