package unnamed;

/**
 * Something that changes over time and paints itself: forms, transitions and the items that
 * DisplayManager queues.
 */
public interface Animation {

	/** Moves one step; true while it is still running and wants to be painted again. */
	boolean animate();

	void paint(Graphics g);
}
