package unnamed;

/** Tells a listener which component or command an event comes from. */
public final class CommandEvent {

	private final Object source;

	public CommandEvent(Object source) {
		this.source = source;
	}

	public final Object getSource() {
		return source;
	}
}
