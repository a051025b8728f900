package main;

import unnamed.MenuCommand;

final class SubjectBackCommand2 extends MenuCommand
{
    private final SubjectForm form;

    public final void handleCommand(unnamed.CommandEvent _event)
    {
        SubjectForm.updateWait(form, true);
        SubjectForm.getOwner(form).FrmMain.show();
    }

    SubjectBackCommand2(SubjectForm forSubject, String s)
    {
        super(s);
        form = forSubject;
    }
}
