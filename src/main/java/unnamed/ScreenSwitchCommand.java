package unnamed;

final class ScreenSwitchCommand extends MenuCommand {

	ScreenSwitchCommand(String label, Displayable first, Displayable second) {
		super(label);
		this.first = first;
		this.second = second;
	}

	/**
	 * Makes the first screen current, then shows the second screen.
	 */
	public final void handleCommand(CommandEvent event) {
		DisplayManager.getInstance().setCurrentDisplayable(this.first, true);
		this.second.show();
	}

	private final Displayable first;

	private final Displayable second;
}
