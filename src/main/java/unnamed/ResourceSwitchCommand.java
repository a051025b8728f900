package unnamed;

import main.MainScreen;

final class ResourceSwitchCommand extends NamedCommand {

	ResourceSwitchCommand(String paramString, MainScreen paramScreen, Displayable paramDisplayable) {
		super(paramString);
		this.screen = paramScreen;
		this.displayable = paramDisplayable;
	}

	/**
	 * Makes the MainScreen current first, then tells the given displayable it is shown.
	 */
	public final void perform(Context paramContext) {
		DisplayableUtil.setCurrent(this.screen, true);
		this.displayable.showNotify();
	}

	private final MainScreen screen;

	private final Displayable displayable;
}
