package unnamed;

import java.io.IOException;

/** A picture over a MIDP Image. */
public class Image {

	private final javax.microedition.lcdui.Image image;

	private int[] rgbCache;

	Image(javax.microedition.lcdui.Image image) {
		this.image = image;
	}

	/** Reads a picture from the application's resources. */
	public static Image createImage(String path) throws IOException {
		return new Image(javax.microedition.lcdui.Image.createImage(path));
	}

	/** Decodes a PNG from bytes. */
	public static Image createImage(byte[] data, int offset, int length) {
		return new Image(javax.microedition.lcdui.Image.createImage(data, offset, length));
	}

	/** A new picture to draw on, filled with one colour. */
	public static Image createImage(int width, int height, int fillColor) {
		javax.microedition.lcdui.Image mutable = javax.microedition.lcdui.Image.createImage(width, height);
		javax.microedition.lcdui.Graphics g = mutable.getGraphics();
		g.setColor(fillColor & 0xffffff);
		g.fillRect(0, 0, width, height);
		return new Image(mutable);
	}

	/** A picture from ARGB pixels. */
	public static Image createImage(int[] argb, int width, int height) {
		return new RGBImage(argb, width, height);
	}

	final javax.microedition.lcdui.Image getNativeImage() {
		return image;
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
		return image.getHeight();
	}

	public final Graphics getGraphics() {
		return new Graphics(image.getGraphics());
	}

	/** The ARGB pixels, read anew. */
	public final int[] getRGB() {
		int[] pixels = new int[getWidth() * getHeight()];
		image.getRGB(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
		return pixels;
	}

	/** The ARGB pixels, read once and kept. */
	public final int[] getRGBCached() {
		if (rgbCache == null)
			rgbCache = getRGB();
		return rgbCache;
	}

	/** A copy scaled to the given size (nearest pixel). */
	public final Image scaled(int width, int height) {
		int[] source = getRGB();
		int[] target = new int[width * height];
		int w = getWidth();
		int h = getHeight();
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				target[y * width + x] = source[(y * h / height) * w + x * w / width];
		return new RGBImage(target, width, height);
	}

	/** A copy turned clockwise by 90, 180 or 270 degrees. */
	public final Image rotate(int degrees) {
		int w = getWidth();
		int h = getHeight();
		int[] source = getRGB();
		boolean swap = degrees == 90 || degrees == 270;
		int nw = swap ? h : w;
		int nh = swap ? w : h;
		int[] target = new int[source.length];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int tx = x;
				int ty = y;
				if (degrees == 90) {
					tx = h - 1 - y;
					ty = x;
				} else if (degrees == 180) {
					tx = w - 1 - x;
					ty = h - 1 - y;
				} else if (degrees == 270) {
					tx = y;
					ty = w - 1 - x;
				}
				target[ty * nw + tx] = source[y * w + x];
			}
		return new RGBImage(target, nw, nh);
	}

	/** True when no pixel is see-through, so the picture covers its whole rectangle. */
	public final boolean isRectangular() {
		int[] pixels = getRGBCached();
		for (int i = 0; i < pixels.length; i++)
			if ((pixels[i] >>> 24) != 0xff)
				return false;
		return true;
	}

	/** True for a picture drawn by the program, which MIDP always keeps opaque. */
	public final boolean isTinted() {
		return image.isMutable();
	}
}
