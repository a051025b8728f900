package unnamed;

import main.ScrollableForm;

final class ResourceSwitchCommand extends MenuCommand {

	ResourceSwitchCommand(String paramString, ScrollableForm paramScreen, Displayable paramDisplayable) {
		super(paramString);
		this.screen = paramScreen;
		this.displayable = paramDisplayable;
	}

	/**
	 * Makes the ScrollableForm current first, then shows the given displayable.
	 */
	public final void handleCommand(CommandEvent paramContext) {
		DisplayManager.getInstance().setCurrentDisplayable(this.screen, true);
		this.displayable.show();
	}

	private final ScrollableForm screen;

	private final Displayable displayable;
}
