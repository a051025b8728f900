package unnamed;

/**
 * A soft-key command. Its action is handleCommand, which a subclass overrides; a plain
 * MenuCommand does nothing when chosen.
 */
public class MenuCommand implements CommandListener {

	private final String label;

	public MenuCommand(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public void handleCommand(CommandEvent event) {
	}
}
