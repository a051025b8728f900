/*
 * Connects the toolkit to MIDP: attach binds the MIDlet's Display, which the device queries and
 * showCanvas need, and the canvas forwards key and size events to DisplayManager. Threads add
 * animations through queuePaint, waking the event loop; paintQueued drains them there onto the
 * canvas's off-screen buffer and flushes once. Null fonts mean the default font.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDP handler: a full-screen GameCanvas whose back buffer the toolkit paints on. Key events go
 * to DisplayManager; what is queued is painted on the event thread by paintQueued.
 */
final class DefaultHandler extends Handler {

	private final Screen canvas = new Screen();

	private final Vector queue = new Vector();

	private Display display;

	private Graphics graphics;

	private final class Screen extends GameCanvas {

		Screen() {
			// False keeps key events coming to keyPressed and keyReleased.
			super(false);
			setFullScreenMode(true);
		}

		final Object buffer() {
			return getGraphics();
		}

		protected final void keyPressed(int keyCode) {
			DisplayManager.getInstance().keyPressed(keyCode);
		}

		protected final void keyReleased(int keyCode) {
			DisplayManager.getInstance().keyReleased(keyCode);
		}

		protected final void sizeChanged(int w, int h) {
			// Size changes before initialize sets the backend are dropped, since
			// DisplayManager.sizeChanged reads the backend's current screen.
			if (DisplayManager.getInstance().getBackend() != null)
				DisplayManager.getInstance().sizeChanged(w, h);
		}
	}

	final void attach(Object midlet) {
		display = Display.getDisplay((MIDlet) midlet);
	}

	final Object getNativeGraphics() {
		return canvas.buffer();
	}

	final void setGraphics(Graphics graphics) {
		this.graphics = graphics;
	}

	final int getColorCount() {
		return display.numColors();
	}

	final boolean hasPointer() {
		return canvas.hasPointerEvents();
	}

	final int getAlphaDepth() {
		return display.numAlphaLevels();
	}

	final int getScreenWidth() {
		return canvas.getWidth();
	}

	final int getScreenHeight() {
		return canvas.getHeight();
	}

	final void showCanvas() {
		display.setCurrent(canvas);
	}

	final void setMode(int mode) {
		canvas.setFullScreenMode(mode != 0);
	}

	final void setBacklight(int duration) {
		display.flashBacklight(duration);
	}

	final void flushGraphics() {
		canvas.flushGraphics();
	}

	final void paintQueued() {
		Object[] pending;
		// The queue is copied and emptied under its lock and painted outside it, so queuePaint
		// callers never wait on painting; items added meanwhile stay for the next call.
		synchronized (queue) {
			pending = new Object[queue.size()];
			queue.copyInto(pending);
			queue.removeAllElements();
		}
		if (pending.length == 0)
			return;
		for (int i = 0; i < pending.length; i++) {
			// The clip is reset before each item because a painter may leave it narrowed.
			graphics.setClip(0, 0, getScreenWidth(), getScreenHeight());
			((Animation) pending[i]).paint(graphics);
		}
		flushGraphics();
	}

	final boolean isRepainting() {
		return queue.size() > 0;
	}

	final void queuePaint(Animation animation) {
		synchronized (queue) {
			if (!queue.contains(animation))
				queue.addElement(animation);
		}
		// Wakes the event loop, which waits on this shared monitor while canSleep finds nothing
		// pending.
		synchronized (lock) {
			lock.notify();
		}
	}

	final int mapKey(int keyCode) {
		try {
			return canvas.getGameAction(keyCode);
		} catch (IllegalArgumentException notAKey) {
			return 0;
		}
	}

	final Object createFont(int face, int style, int size) {
		return javax.microedition.lcdui.Font.getFont(face, style, size);
	}

	private static javax.microedition.lcdui.Font font(Object nativeFont) {
		return nativeFont == null ? javax.microedition.lcdui.Font.getDefaultFont() : (javax.microedition.lcdui.Font) nativeFont;
	}

	final int getAscent(Object nativeFont) {
		return font(nativeFont).getBaselinePosition();
	}

	final int getBaseline(Object nativeFont) {
		return font(nativeFont).getBaselinePosition();
	}

	final int getDescent(Object nativeFont) {
		// E.g. height 16 and baseline 13 give a descent of 3.
		return font(nativeFont).getHeight() - font(nativeFont).getBaselinePosition();
	}

	final int getHeight(Object nativeFont) {
		return font(nativeFont).getHeight();
	}

	final int stringWidth(Object nativeFont, String text) {
		return font(nativeFont).stringWidth(text);
	}

	final int charWidth(Object nativeFont, char ch) {
		return font(nativeFont).charWidth(ch);
	}

	final int charsWidth(Object nativeFont, char[] chars, int offset, int length) {
		return font(nativeFont).charsWidth(chars, offset, length);
	}
}
