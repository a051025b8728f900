package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A screen with a title along the top, its components in the middle and the soft-key labels along
 * the bottom. The left soft key runs the first command and the right soft key the second; a form
 * with one command has it on the left, unless it is the back command. Keys reach the form through
 * keyPressed, then handleKey.
 */
public class AppForm extends Displayable {

	public static final int LEFT_SOFT_KEY = -6;

	public static final int RIGHT_SOFT_KEY = -7;

	private final Label title = new Label("", "Title");

	private final Label softButtons = new Label("", "SoftButton");

	private final Vector commands = new Vector();

	private final Vector animations = new Vector();

	private MenuCommand backCommand;

	private Transition transitionIn;

	private Transition transitionOut;

	private Component focused;

	private boolean busy;

	public AppForm() {
		this("");
	}

	public AppForm(String title) {
		super("Form");
		setScrollable(true);
		this.title.setAlignment(4);
		setTitle(title);
	}

	public final void setTitle(String text) {
		title.setText(text);
		invalidate();
	}

	public final Component getTitleComponent() {
		return title;
	}

	public final Component getSoftButtonBar() {
		return softButtons;
	}

	public final void addCommand(MenuCommand command) {
		commands.addElement(command);
		invalidate();
	}

	public final void setBackCommand(MenuCommand command) {
		backCommand = command;
	}

	public final void removeAllCommands() {
		commands.removeAllElements();
		backCommand = null;
		invalidate();
	}

	final MenuCommand getSoftCommand(boolean left) {
		if (commands.size() == 1) {
			MenuCommand only = (MenuCommand) commands.elementAt(0);
			return (only == backCommand) != left ? only : null;
		}
		if (commands.size() == 0)
			return null;
		return (MenuCommand) commands.elementAt(left ? 0 : 1);
	}

	public final void setTransitionIn(Transition transition) {
		transitionIn = transition;
	}

	public final void setTransitionOut(Transition transition) {
		transitionOut = transition;
	}

	final Transition getTransitionOut() {
		return transitionOut;
	}

	final Transition getTransitionIn() {
		return transitionIn;
	}

	public final void setFocused(Component c) {
		if (focused != null)
			focused.setFocus(false);
		focused = c;
		if (c != null) {
			c.setFocus(true);
			scrollToShow(c);
		}
		repaint();
	}

	/** Lays the form out again. */
	public final void resetLayout() {
		invalidate();
		repaint();
	}

	/** Runs the animation on every tick while the form is shown. */
	public final void registerAnimated(Animation animation) {
		if (!animations.contains(animation))
			animations.addElement(animation);
	}

	final void tick() {
		boolean running = false;
		for (int i = 0; i < animations.size(); i++)
			running |= ((Animation) animations.elementAt(i)).animate();
		busy = running;
		if (running)
			repaint();
	}

	final boolean isBusy() {
		return busy;
	}

	/** The area that the form's frame takes on the screen: all of it. */
	int frameTop() {
		return 0;
	}

	int frameBottom() {
		return getHeight();
	}

	int frameLeft() {
		return 0;
	}

	int frameRight() {
		return getWidth();
	}

	boolean titleShown() {
		return title.getText().length() > 0;
	}

	private int titleHeight() {
		return titleShown() ? title.getPreferredHeight() : 0;
	}

	private int softHeight() {
		return commands.size() > 0 ? softButtons.getPreferredHeight() : 0;
	}

	final int getInnerX() {
		return frameLeft() + frame().getStyle().getPadding(1);
	}

	final int getInnerY() {
		return frameTop() + titleHeight() + frame().getStyle().getPadding(0);
	}

	final int getInnerWidth() {
		return frameRight() - frameLeft() - frame().getStyle().getPadding(1) - frame().getStyle().getPadding(3);
	}

	final int getInnerHeight() {
		return frameBottom() - frameTop() - titleHeight() - softHeight() - frame().getStyle().getPadding(0) - frame().getStyle().getPadding(2);
	}

	/**
	 * Lays the form out; when nothing in the form has the focus, the first focusable component
	 * gets it.
	 */
	protected void doLayout() {
		title.setBounds(frameLeft(), frameTop(), frameRight() - frameLeft(), titleHeight());
		softButtons.setBounds(frameLeft(), frameBottom() - softHeight(), frameRight() - frameLeft(), softHeight());
		super.doLayout();
		if (focused == null || !isInside(focused)) {
			Vector focusable = new Vector();
			collectFocusable(focusable);
			if (focusable.size() > 0)
				setFocused((Component) focusable.elementAt(0));
		} else {
			scrollToShow(focused);
		}
	}

	private boolean isInside(Component c) {
		for (Container p = c.getParent(); p != null; p = p.getParent())
			if (p == this)
				return true;
		return false;
	}

	/** The component whose style paints the frame: the form itself. */
	Component frame() {
		return this;
	}

	public void paint(Graphics g) {
		layoutIfNeeded();
		Component frame = frame();
		frame.paintBackground(g, frame.getStyle());
		if (titleShown())
			title.paint(g);
		paintComponents(g);
		if (softHeight() > 0) {
			softButtons.paint(g);
			paintSoftLabels(g);
		}
	}

	private void paintSoftLabels(Graphics g) {
		WidgetStyle s = softButtons.getStyle();
		g.setColor(s.getFgColor());
		g.setFont(s.getFont());
		int y = softButtons.getY() + s.getPadding(0);
		MenuCommand left = getSoftCommand(true);
		MenuCommand right = getSoftCommand(false);
		if (left != null)
			g.drawString(left.getLabel(), softButtons.getX() + s.getPadding(1), y);
		if (right != null)
			g.drawString(right.getLabel(), softButtons.getX() + softButtons.getWidth() - s.getPadding(3) - s.getFont().stringWidth(right.getLabel()), y);
	}

	/** What the soft keys read now: {left, right}, null for none. */
	public final String[] getSoftLabels() {
		MenuCommand left = getSoftCommand(true);
		MenuCommand right = getSoftCommand(false);
		return new String[] { left == null ? null : left.getLabel(), right == null ? null : right.getLabel() };
	}

	final void keyPressed(int keyCode) {
		handleKey(keyCode);
		repaint();
	}

	/**
	 * Soft keys run their commands; other keys go to the focused component, and up and down that
	 * it does not use move the focus or scroll the form.
	 */
	public void handleKey(int keyCode) {
		if (keyCode == LEFT_SOFT_KEY || keyCode == RIGHT_SOFT_KEY) {
			MenuCommand command = getSoftCommand(keyCode == LEFT_SOFT_KEY);
			if (command != null)
				command.handleCommand(new CommandEvent(command));
			return;
		}
		int action = DisplayManager.getInstance().getGameAction(keyCode);
		if (focused != null && focused.handleAction(action))
			return;
		if (action == Canvas.UP || action == Canvas.DOWN)
			moveFocus(action == Canvas.DOWN);
	}

	private void moveFocus(boolean down) {
		Vector focusable = new Vector();
		collectFocusable(focusable);
		int index = focusable.indexOf(focused) + (down ? 1 : -1);
		if (focused != null && index >= 0 && index < focusable.size()) {
			setFocused((Component) focusable.elementAt(index));
		} else if (isScrollable()) {
			int step = Math.max(10, getInnerHeight() / 2);
			setScrollY(Math.max(0, Math.min(maxScroll(), getScrollY() + (down ? step : -step))));
		}
	}

	private void scrollToShow(Component c) {
		if (!isScrollable() || c.getParent() != this || getInnerHeight() <= 0)
			return;
		int top = c.getY() - getInnerY();
		int bottom = top + c.getHeight();
		if (top < getScrollY())
			setScrollY(top);
		else if (bottom > getScrollY() + getInnerHeight())
			setScrollY(Math.min(maxScroll(), bottom - getInnerHeight()));
	}
}
