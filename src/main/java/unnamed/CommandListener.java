package unnamed;

/** Receives the events of a list, a check box or a command. */
public interface CommandListener {

	void handleCommand(CommandEvent event);
}
