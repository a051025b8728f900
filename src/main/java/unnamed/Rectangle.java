/*
 * An unchanging position with its size held as a Size.
 */
package unnamed;

/** A position and a size. */
public final class Rectangle {

	private final int x;

	private final int y;

	private final Size size;

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.size = new Size(width, height);
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final Size getSize() {
		return size;
	}
}
