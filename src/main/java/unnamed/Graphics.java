/*
 * Wraps a MIDP Graphics and adds shading, see-through fills and gradients to its plain drawing
 * calls. Every call goes to the object held in g, which update can swap for a new surface without
 * making a new wrapper. The colour helpers work on 24-bit RGB: shade moves each channel by a step
 * and clamps it, and blend mixes two colours channel by channel for the gradients. The gradient
 * methods change the current colour while they draw and put the caller's colour back at the end.
 */
package unnamed;

/**
 * Drawing over a MIDP Graphics: the toolkit paints through this, and DisplayManager hands one to
 * every queued animation.
 */
public final class Graphics {

	/**
	 * Replaced by update, so one wrapper can follow a surface that the device hands out anew.
	 */
	private javax.microedition.lcdui.Graphics g;

	Graphics(Object nativeGraphics) {
		update(nativeGraphics);
	}

	/** Points this at the device's current drawing surface. */
	final void update(Object nativeGraphics) {
		g = (javax.microedition.lcdui.Graphics) nativeGraphics;
	}

	public final int getColor() {
		return g.getColor();
	}

	public final void setColor(int rgb) {
		// Only the low 24 bits are passed on, so an ARGB value can be given without its alpha byte
		// reaching the MIDP call.
		g.setColor(rgb & 0xffffff);
	}

	public final Font getFont() {
		return Font.getDefault();
	}

	final void setFont(Font font) {
		Object nativeFont = font == null ? null : font.getNativeFont();
		// A null font, or one with no native font, falls back to the MIDP default rather than
		// passing null.
		g.setFont(nativeFont != null ? (javax.microedition.lcdui.Font) nativeFont : javax.microedition.lcdui.Font.getDefaultFont());
	}

	public final void lighterColor(int factor) {
		setColor(shade(getColor(), factor));
	}

	public final void darkerColor(int factor) {
		setColor(shade(getColor(), -factor));
	}

	/**
	 * Each channel moves by the same step and is clamped to 0..255; 0x10f0ff with step 20 gives
	 * 0x24ffff.
	 */
	private static int shade(int rgb, int step) {
		int r = Math.max(0, Math.min(255, ((rgb >> 16) & 0xff) + step));
		int gr = Math.max(0, Math.min(255, ((rgb >> 8) & 0xff) + step));
		int b = Math.max(0, Math.min(255, (rgb & 0xff) + step));
		return (r << 16) | (gr << 8) | b;
	}

	public final int getClipX() {
		return g.getClipX();
	}

	public final int getClipY() {
		return g.getClipY();
	}

	public final int getClipWidth() {
		return g.getClipWidth();
	}

	public final int getClipHeight() {
		return g.getClipHeight();
	}

	public final void clipRect(int x, int y, int width, int height) {
		g.clipRect(x, y, width, height);
	}

	public final void setClip(int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	public final void translate(int x, int y) {
		g.translate(x, y);
	}

	public final void drawLine(int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public final void drawRect(int x, int y, int width, int height) {
		g.drawRect(x, y, width, height);
	}

	public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public final void fillRect(int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	/** Fills with the current colour at the given opacity (0 none, -1 or 255 full). */
	public final void fillRect(int x, int y, int width, int height, byte alpha) {
		// The signed byte is widened without sign, so -1 becomes 255 and takes the plain opaque
		// fill.
		int a = alpha & 0xff;
		if (a == 0xff) {
			fillRect(x, y, width, height);
		} else if (a != 0 && width > 0 && height > 0) {
			// One ARGB value per pixel of the area; drawRGB with processAlpha true blends it over
			// what is already drawn.
			int[] row = new int[width * height];
			int argb = (a << 24) | (getColor() & 0xffffff);
			for (int i = 0; i < row.length; i++)
				row[i] = argb;
			g.drawRGB(row, 0, width, x, y, width, height, true);
		}
	}

	public final void fillLinearGradient(int startColor, int endColor, int x, int y, int width, int height, boolean horizontal) {
		// One line per column when horizontal, per row otherwise, each a step further from
		// startColor.
		int steps = horizontal ? width : height;
		int old = getColor();
		for (int i = 0; i < steps; i++) {
			setColor(blend(startColor, endColor, i, steps));
			if (horizontal)
				g.drawLine(x + i, y, x + i, y + height - 1);
			else
				g.drawLine(x, y + i, x + width - 1, y + i);
		}
		setColor(old);
	}

	public final void fillRadialGradient(int startColor, int endColor, int x, int y, int width, int height, float relativeX, float relativeY, float relativeSize) {
		int old = getColor();
		// The whole area gets endColor first, so everything outside the circles ends in that
		// colour.
		setColor(endColor);
		fillRect(x, y, width, height);
		int size = (int) (Math.min(width, height) * relativeSize);
		int cx = x + (int) (width * relativeX);
		int cy = y + (int) (height * relativeY);
		// Circles go from the largest to the smallest, each painting over the last, so the colour
		// nearest the centre is the one closest to startColor.
		for (int r = size / 2; r > 0; r--) {
			setColor(blend(startColor, endColor, r, size / 2));
			g.fillArc(cx - r, cy - r, 2 * r, 2 * r, 0, 360);
		}
		setColor(old);
	}

	private static int blend(int from, int to, int step, int steps) {
		// With one step or none there is nothing to mix, and the division below would be by zero.
		if (steps <= 1)
			return from;
		int result = 0;
		for (int shift = 0; shift <= 16; shift += 8) {
			int a = (from >> shift) & 0xff;
			int b = (to >> shift) & 0xff;
			// Linear mix of one byte; from 0x00 to 0xff at step 2 of 5 gives 255*2/4 = 127.
			result |= (a + (b - a) * step / (steps - 1)) << shift;
		}
		return result;
	}

	public final void drawImage(Image image, int x, int y) {
		g.drawImage(image.getNativeImage(), x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
	}

	final void drawString(String text, int x, int y) {
		g.drawString(text, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
	}
}
