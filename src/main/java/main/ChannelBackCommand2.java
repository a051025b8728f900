package main;

import unnamed.MenuCommand;

final class ChannelBackCommand2 extends MenuCommand {

    private final CategoryLoader loader;

    ChannelBackCommand2(CategoryLoader channelloader, String s) {
        super(s);
        loader = channelloader;
    }

    public final void handleCommand(unnamed.CommandEvent _event) {
        ChannelForm2.getDisplay(CategoryLoader.getCategoryForm(loader)).dispose();
        ChannelForm2.setWaiting(CategoryLoader.getCategoryForm(loader), true);
        ChannelForm2.getMainForm(CategoryLoader.getCategoryForm(loader)).FrmChannel.show();
    }
}
