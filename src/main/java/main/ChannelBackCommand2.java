package main;

import unnamed.MenuCommand;

final class ChannelBackCommand2 extends MenuCommand {

    private final CategoryLoader loader;

    ChannelBackCommand2(CategoryLoader loader, String s) {
        super(s);
        this.loader = loader;
    }

    public final void handleCommand(unnamed.CommandEvent event) {
        loader.cancelled = true;
        // the cancelled load still replaces Globals.categories, so the channel shown before is downloaded again
        unnamed.Globals.loadedChannel = "";
        ChannelForm2.getPopup(CategoryLoader.getCategoryForm(loader)).dispose();
        ChannelForm2.setTransition(CategoryLoader.getCategoryForm(loader), true);
        ChannelForm2.getApp(CategoryLoader.getCategoryForm(loader)).FrmChannel.show();
    }
}
