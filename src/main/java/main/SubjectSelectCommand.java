/*
 * OK command of the subject list: it opens the news list for the selected subject, setting the
 * news form's subjectId and the title shown there from Globals.subjects.
 */
package main;

import unnamed.MenuCommand;
import unnamed.Globals;

final class SubjectSelectCommand extends MenuCommand
{
    private final SubjectForm form;

    public final void handleCommand(unnamed.CommandEvent event)
    {
        // The row index matches Globals.subjects because the menu was filled in that order.
        final int i = SubjectForm.getSubjectMenu(form).getSelectedIndex();
        SubjectForm.setTransition(form,  false);
        SubjectForm.getOwner(form).FrmNews.subjectId = ((unnamed.SubjectItem)Globals.subjects.elementAt(i)).id;
        Globals.channelTitle = ((unnamed.SubjectItem)Globals.subjects.elementAt(i)).name;
        SubjectForm.getOwner(form).FrmNews.loadNewsList();
    }

    SubjectSelectCommand(SubjectForm form, String s)
    {
        super(s);
        this.form = form;
    }
}
