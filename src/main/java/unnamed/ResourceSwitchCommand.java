package unnamed;

import main.ScrollableForm;

final class ResourceSwitchCommand extends MenuCommand {

	ResourceSwitchCommand(String paramString, ScrollableForm paramScreen, Displayable paramDisplayable) {
		super(paramString);
		this.screen = paramScreen;
		this.displayable = paramDisplayable;
	}

	/**
	 * Makes the ScrollableForm current first, then tells the given displayable it is shown.
	 */
	public final void handleCommand(CommandEvent paramContext) {
		DisplayManager.getInstance().setCurrentDisplayable(this.screen, true);
		this.displayable.showNotify();
	}

	private final ScrollableForm screen;

	private final Displayable displayable;
}
