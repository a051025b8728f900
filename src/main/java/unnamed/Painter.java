package unnamed;

/** Paints an area, such as a component's background. */
public interface Painter {

	void paint(Graphics g, Rectangle r);
}
