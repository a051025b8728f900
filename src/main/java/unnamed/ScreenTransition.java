package unnamed;

/**
 * Slides the new screen in while the old one moves out: type 0 horizontal, 1 vertical. With
 * reverse false the new screen comes from the right (or the bottom); with reverse true from the
 * left (or the top), as when going back.
 */
public final class ScreenTransition extends Transition {

	private final int type;

	private final boolean reverse;

	private final int duration;

	private Motion motion;

	private ScreenTransition(int type, boolean reverse, int duration) {
		this.type = type;
		this.reverse = reverse;
		this.duration = duration;
	}

	public static ScreenTransition create(int type, boolean reverse, int duration) {
		return new ScreenTransition(type, reverse, duration);
	}

	final Transition withDirection(boolean reverse) {
		return new ScreenTransition(type, this.reverse != reverse, duration);
	}

	final void start() {
		motion = Motion.create(0, size(), duration);
		motion.start();
	}

	private int size() {
		return type == 0 ? DisplayManager.getInstance().getScreenWidth() : DisplayManager.getInstance().getScreenHeight();
	}

	public final boolean animate() {
		return motion != null && !motion.isFinished();
	}

	public final void paint(Graphics g) {
		int offset = motion == null ? 0 : motion.getValue();
		int sign = reverse ? 1 : -1;
		paintAt(g, getFrom(), sign * offset);
		paintAt(g, getTo(), sign * offset - sign * size());
	}

	private void paintAt(Graphics g, Displayable screen, int offset) {
		if (screen == null)
			return;
		int dx = type == 0 ? offset : 0;
		int dy = type == 0 ? 0 : offset;
		g.translate(dx, dy);
		screen.paint(g);
		g.translate(-dx, -dy);
	}
}
