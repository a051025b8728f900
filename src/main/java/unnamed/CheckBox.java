/*
 * A focusable label with a box drawn before its text; fire flips the selection, repaints and then
 * calls every listener with the box as the event source.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/** A label with a box that fire ticks and unticks; each change tells the listeners. */
public class CheckBox extends Label {

	private final Vector listeners = new Vector();

	private boolean selected;

	public CheckBox() {
		super("", "CheckBox");
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	public final void addCommandListener(CommandListener listener) {
		listeners.addElement(listener);
	}

	final boolean handleAction(int action) {
		if (action != Canvas.FIRE)
			return false;
		setSelected(!selected);
		CommandEvent event = new CommandEvent(this);
		for (int i = 0; i < listeners.size(); i++)
			((CommandListener) listeners.elementAt(i)).handleCommand(event);
		return true;
	}

	/**
	 * The box is two pixels shorter than a text line, e.g. font height 14 gives a 12-pixel box,
	 * and 4 pixels separate it from the text.
	 */
	private int boxSize() {
		return getStyle().getFont().getHeight() - 2;
	}

	final int calcContentWidth() {
		return boxSize() + 4 + super.calcContentWidth();
	}

	final void paintContent(Graphics g, int x, int y, int width, int height) {
		int box = boxSize();
		g.drawRect(x, y + 1, box - 1, box - 1);
		if (selected) {
			// The tick runs from the left middle down and then up to the top right; with box 12
			// the two lines meet at (x+5, y+10).
			g.drawLine(x + 2, y + box / 2, x + box / 2 - 1, y + box - 2);
			g.drawLine(x + box / 2 - 1, y + box - 2, x + box - 3, y + 3);
		}
		super.paintContent(g, x + box + 4, y, width - box - 4, height);
	}
}
