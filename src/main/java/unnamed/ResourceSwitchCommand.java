/*
 * Menu command holding a form and a second screen. Handling it routes the form through
 * setCurrentDisplayable, which posts the switch when called off the event thread, before showing
 * the second screen.
 */
package unnamed;

import main.ScrollableForm;

final class ResourceSwitchCommand extends MenuCommand {

	ResourceSwitchCommand(String label, ScrollableForm screen, Displayable displayable) {
		super(label);
		this.screen = screen;
		this.displayable = displayable;
	}

	/**
	 * Makes the ScrollableForm current first, then shows the given displayable.
	 */
	public final void handleCommand(CommandEvent event) {
		DisplayManager.getInstance().setCurrentDisplayable(this.screen, true);
		this.displayable.show();
	}

	private final ScrollableForm screen;

	private final Displayable displayable;
}
