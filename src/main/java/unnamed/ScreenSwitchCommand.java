package unnamed;

final class ScreenSwitchCommand extends MenuCommand {

	ScreenSwitchCommand(String paramString, Displayable paramDisplayable1, Displayable paramDisplayable2) {
		super(paramString);
		this.first = paramDisplayable1;
		this.second = paramDisplayable2;
	}

	/**
	 * Makes the first screen current, then shows the second screen.
	 */
	public final void handleCommand(CommandEvent paramContext) {
		DisplayManager.getInstance().setCurrentDisplayable(this.first, true);
		this.second.show();
	}

	private final Displayable first;

	private final Displayable second;
}
