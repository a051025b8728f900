/*
 * An immutable width and height pair, fixed at construction and handed back unchanged by the
 * getters.
 */
package unnamed;

/** A width and a height. */
public final class Size {

	private final int width;

	private final int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}
}
