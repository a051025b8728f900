package main;

import unnamed.bo;
import unnamed.bs;

final class ChannelItemCommand extends bo
{
    private final ChannelForm2 form;

    public final void a(unnamed.t _event)
    {
        final int i = ChannelForm2.getChannelList(form).b_7();
        ChannelForm2.setWaiting(form, false);
        ChannelForm2.getMainForm(form).FrmNews.newsTitle = ((unnamed.m)bs.b_2.elementAt(i)).b;
        ChannelForm2.getMainForm(form).FrmNews.showDetail();
    }

    ChannelItemCommand(ChannelForm2 channelform, String s)
    {
        super(s);
        form = channelform;
    }
}
