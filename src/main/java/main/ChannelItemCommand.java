package main;

import unnamed.MenuCommand;

final class ChannelItemCommand extends MenuCommand
{
    private final ChannelForm2 form;

    public final void handleCommand(unnamed.CommandEvent _event)
    {
        final int i = ChannelForm2.getChannelList(form).getSelectedIndex();
        ChannelForm2.setWaiting(form, false);
        ChannelForm2.getMainForm(form).FrmNews.newsTitle = ChannelForm2.shownCategory(form, i).id;
        ChannelForm2.getMainForm(form).FrmNews.showDetail();
    }

    ChannelItemCommand(ChannelForm2 channelform, String s)
    {
        super(s);
        form = channelform;
    }
}
