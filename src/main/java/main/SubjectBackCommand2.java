/*
 * Back command of the subject list: it sets a backward transition and returns to the main menu.
 */
package main;

import unnamed.MenuCommand;

final class SubjectBackCommand2 extends MenuCommand
{
    private final SubjectForm form;

    public final void handleCommand(unnamed.CommandEvent event)
    {
        SubjectForm.setTransition(form, true);
        SubjectForm.getOwner(form).FrmMain.show();
    }

    SubjectBackCommand2(SubjectForm form, String s)
    {
        super(s);
        this.form = form;
    }
}
