package unnamed;

/**
 * A change from one screen to another. This base one switches at once; ScreenTransition slides.
 */
public class Transition implements Animation {

	private Displayable from;

	private Displayable to;

	public static Transition getDefault() {
		return new Transition();
	}

	final void init(Displayable from, Displayable to) {
		this.from = from;
		this.to = to;
	}

	final Displayable getFrom() {
		return from;
	}

	final Displayable getTo() {
		return to;
	}

	/** The same transition for a switch in the given direction (true: going back). */
	Transition withDirection(boolean reverse) {
		return new Transition();
	}

	void start() {
	}

	/** Lets go of the screens once the target is shown. */
	final void finish() {
		from = null;
		to = null;
	}

	public boolean animate() {
		return false;
	}

	public void paint(Graphics g) {
		if (to != null)
			to.paint(g);
	}
}
