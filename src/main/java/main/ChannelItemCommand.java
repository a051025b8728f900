/*
 * Opens the news list for the category picked in the channel form: it stores that category's id on
 * the news form, then starts the news download.
 */
package main;

import unnamed.MenuCommand;

final class ChannelItemCommand extends MenuCommand
{
    private final ChannelForm2 form;

    public final void handleCommand(unnamed.CommandEvent event)
    {
        final int i = ChannelForm2.getCategoryList(form).getSelectedIndex();
        ChannelForm2.setTransition(form, false);
        ChannelForm2.getApp(form).FrmNews.categoryId = ChannelForm2.shownCategory(form, i).id;
        ChannelForm2.getApp(form).FrmNews.loadNewsList();
    }

    ChannelItemCommand(ChannelForm2 form, String s)
    {
        super(s);
        this.form = form;
    }
}
