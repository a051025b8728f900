package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A whole screen, what DisplayManager makes current and moves between. The statics describe the
 * device and are set by DisplayManager.initialize.
 */
public abstract class Displayable extends Container {

	static int displayWidth;

	static int displayHeight;

	static int displayExtra;

	static int colorCount;

	static boolean supportsPointer;

	static int alphaDepth;

	private boolean shown;

	private boolean needsLayout = true;

	Displayable(String uiid) {
		super(uiid, new BoxLayout(2));
	}

	/** The screen that comes back when this one goes; null for a plain screen. */
	Displayable getNextDisplayable() {
		return null;
	}

	/** The transition used when leaving this screen. */
	abstract Transition getTransitionOut();

	/** The transition used when coming to this screen. */
	abstract Transition getTransitionIn();

	/** True while an animation of the screen runs, which keeps the event loop awake. */
	abstract boolean isBusy();

	/** Moves the animations of the screen one step. */
	abstract void tick();

	abstract void keyPressed(int keyCode);

	final void keyReleased(int keyCode) {
	}

	/** A held key: up and down move again. */
	final void repeatKey(int keyCode) {
		int action = DisplayManager.getInstance().getGameAction(keyCode);
		if (action == Canvas.UP || action == Canvas.DOWN)
			keyPressed(keyCode);
	}

	final void longPress(int x, int y) {
	}

	final void pointerPressed(int[] x, int[] y) {
	}

	final void pointerReleased(int[] x, int[] y) {
	}

	final void pointerDragged(int x, int y) {
	}

	final void pointerMoved(int[] x, int[] y) {
	}

	final void pointerGesture(int[] x, int[] y) {
	}

	/** The screen changed its size to the given one. */
	final void sizeChanged(int width, int height) {
		setSize(new Size(width, height));
		repaint();
	}

	public final void setSize(Size size) {
		super.setSize(size);
		needsLayout = true;
	}

	final boolean isShown() {
		return shown;
	}

	final void setShown(boolean shown) {
		this.shown = shown;
	}

	final void hideNotify() {
		shown = false;
	}

	public void show() {
		DisplayManager.getInstance().setCurrentDisplayable(this, false);
	}

	final void prepareForShow() {
		setSize(new Size(DisplayManager.getInstance().getScreenWidth(), DisplayManager.getInstance().getScreenHeight()));
		layoutIfNeeded();
	}

	final void setNeedsLayout(boolean needsLayout) {
		this.needsLayout = needsLayout;
	}

	/** Marks the screen to be laid out again before it is next painted. */
	final void invalidate() {
		needsLayout = true;
	}

	final void layoutIfNeeded() {
		if (needsLayout) {
			needsLayout = false;
			doLayout();
		}
	}
}
