/*
 * Holds an ordered list of items and a selected index, sizes each cell through its renderer and
 * paints only cells in view, moving its own offset to keep the selected cell shown. Up or down
 * past an end returns false unless wrapping, so the form can move the focus on; fire reports the
 * list to every listener.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A list of items, one of them selected. Up and down move the selection (around the ends when it
 * wraps); fire tells the listeners.
 */
public class ChoiceList extends Component {

	private final Vector items = new Vector();

	private final Vector listeners = new Vector();

	private ItemRenderer renderer = new ItemRenderer();

	/**
	 * Starts at 0, also for an empty list; setSelectedIndex ignores indexes outside the items.
	 */
	private int selected;

	private boolean wrapAround;

	private int itemGap = 2;

	private int fixedSelection;

	private Size itemSize = new Size(0, 0);

	private int orientation = 1;

	/**
	 * The list's own paint offset, apart from Component's scroll position; it persists between
	 * paints, so the view moves only when the selection leaves it.
	 */
	private int scroll;

	public ChoiceList() {
		super("List");
	}

	public ChoiceList(Object[] items) {
		this();
		for (int i = 0; i < items.length; i++)
			this.items.addElement(items[i]);
	}

	public final void addItem(Object item) {
		items.addElement(item);
		repaint();
	}

	public final int size() {
		return items.size();
	}

	public final Object getItemAt(int index) {
		return items.elementAt(index);
	}

	public final int getSelectedIndex() {
		return selected;
	}

	public final Object getSelectedItem() {
		return items.size() == 0 ? null : items.elementAt(selected);
	}

	public final void setSelectedIndex(int index) {
		if (index >= 0 && index < items.size()) {
			selected = index;
			repaint();
		}
	}

	public final void setItemRenderer(ItemRenderer renderer) {
		this.renderer = renderer;
	}

	public final void setWrapAround(boolean wrap) {
		wrapAround = wrap;
	}

	public final void setItemGap(int gap) {
		itemGap = gap;
	}

	/** 0: the list scrolls only to keep the selection shown; otherwise the selection stays on top. */
	public final void setFixedSelection(int mode) {
		fixedSelection = mode;
	}

	/** The smallest size of a cell. */
	public final void setItemSize(Size size) {
		itemSize = size;
	}

	/** 1: the items one below the other, the only way this list lays them out. */
	public final void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public final void addCommandListener(CommandListener listener) {
		listeners.addElement(listener);
	}

	private int cellHeight(int index) {
		// Every cell, the last included, counts the gap, e.g. minimum 0, renderer 18 and gap 2
		// give 20.
		return Math.max(itemSize.getHeight(), renderer.getCellHeight(items.elementAt(index))) + itemGap;
	}

	final int calcContentHeight() {
		int total = 0;
		for (int i = 0; i < items.size(); i++)
			total += cellHeight(i);
		return total;
	}

	final int calcContentWidth() {
		return Math.max(itemSize.getWidth(), getWidth());
	}

	final boolean handleAction(int action) {
		// An empty list uses no action, so the key passes to the form.
		if (items.size() == 0)
			return false;
		if (action == Canvas.FIRE) {
			CommandEvent event = new CommandEvent(this);
			for (int i = 0; i < listeners.size(); i++)
				((CommandListener) listeners.elementAt(i)).handleCommand(event);
			return true;
		}
		if (action != Canvas.UP && action != Canvas.DOWN)
			return false;
		int next = selected + (action == Canvas.DOWN ? 1 : -1);
		if (next < 0 || next >= items.size()) {
			if (!wrapAround)
				return false;
			// Up from 0 goes to the last item; down from the last goes to 0.
			next = next < 0 ? items.size() - 1 : 0;
		}
		setSelectedIndex(next);
		return true;
	}

	final void paintContent(Graphics g, int x, int y, int width, int height) {
		int top = 0;
		for (int i = 0; i < selected; i++)
			top += cellHeight(i);
		int bottom = top + (items.size() > 0 ? cellHeight(selected) : 0);
		// Example: cells of 20, height 50, selected 3: top 60 and bottom 80, so from scroll 0 the
		// offset becomes 30 and cells 1 to 3 are painted.
		if (fixedSelection != 0 || top < scroll)
			scroll = top;
		else if (bottom > scroll + height)
			scroll = bottom - height;
		int cellY = y - scroll;
		for (int i = 0; i < items.size(); i++) {
			int h = cellHeight(i);
			if (cellY + h > y && cellY < y + height)
				renderer.paintCell(g, items.elementAt(i), i == selected, x, cellY, width, h - itemGap);
			cellY += h;
		}
	}
}
