package unnamed;

/**
 * The platform bridge: the screen, the keys, the fonts and the drawing surface that
 * DisplayManager drives. ToolkitFactory makes the one in use.
 */
public abstract class Handler {

	/** The monitor that DisplayManager's queues use; the handler wakes the event loop on it. */
	static Object lock;

	private Displayable current;

	static void setLock(Object monitor) {
		lock = monitor;
	}

	final Displayable getCurrentDisplayable() {
		return current;
	}

	final void setDisplayable(Displayable displayable) {
		current = displayable;
	}

	/** Shows the handler's screen for the given MIDlet. */
	abstract void attach(Object midlet);

	/** The native graphics of the drawing surface. */
	abstract Object getNativeGraphics();

	/** Keeps the toolkit's Graphics that paints on the drawing surface. */
	abstract void setGraphics(Graphics graphics);

	/** {width} for axis 0, {height} for axis 1. */
	final int[] getScreenSize(int axis) {
		return new int[] { axis == 0 ? getScreenWidth() : getScreenHeight() };
	}

	abstract int getColorCount();

	abstract boolean hasPointer();

	abstract int getAlphaDepth();

	abstract int getScreenWidth();

	abstract int getScreenHeight();

	final int getCurrentWidth() {
		return getScreenWidth();
	}

	/** Makes the screen visible once the event thread is about to start. */
	abstract void showCanvas();

	/** 0 normal screen, otherwise full screen. */
	abstract void setMode(int mode);

	/** Lights the screen for the given milliseconds. */
	abstract void setBacklight(int duration);

	/** Puts what was painted on the screen. */
	abstract void flushGraphics();

	/** Paints everything queued since the last call and puts it on the screen. */
	abstract void paintQueued();

	/** Queues the current screen for painting. */
	final void refreshCurrent() {
		if (current != null)
			queuePaint(current);
	}

	/** Lets the user edit a text component's text; here the text is set as given. */
	final void editString(TextBlock component, int maxSize, int constraint, String text) {
		component.setText(text.length() > maxSize ? text.substring(0, maxSize) : text);
	}

	abstract boolean isRepainting();

	/** Queues something to paint at the next paintQueued. */
	abstract void queuePaint(Animation animation);

	/** The MIDP game action of a key code, 0 for none. */
	abstract int mapKey(int keyCode);

	/** The mean of the last count samples in a ring that ends before head. */
	final float averageTime(float[] values, long[] stamps, int head, int count) {
		if (count == 0)
			return 0;
		float sum = 0;
		for (int i = 1; i <= count; i++)
			sum += values[(head - i + values.length) % values.length];
		return sum / count;
	}

	abstract Object createFont(int face, int style, int size);

	abstract int getAscent(Object nativeFont);

	abstract int getBaseline(Object nativeFont);

	abstract int getDescent(Object nativeFont);

	abstract int getHeight(Object nativeFont);

	abstract int stringWidth(Object nativeFont, String text);

	abstract int charWidth(Object nativeFont, char ch);

	abstract int charsWidth(Object nativeFont, char[] chars, int offset, int length);
}
