/*
 * Keeps an ordered list of children, each parented on insert, and leaves sizing and placement to
 * its layout; doLayout walks the tree from the top down, and paintComponents draws the children
 * clipped to the inner area and shifted by the scroll position.
 */
package unnamed;

import java.util.Vector;

/** Holds components and has its layout place them. */
public class Container extends Component {

	private final Vector components = new Vector();

	private Layout layout;

	private boolean scrollable;

	public Container(Layout layout) {
		super("Container");
		this.layout = layout;
	}

	Container(String uiid, Layout layout) {
		super(uiid);
		this.layout = layout;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	private void insert(Component c) {
		c.setParent(this);
		components.addElement(c);
	}

	/** Adds a component at the end. */
	public void addComponent(Component c) {
		insert(c);
	}

	public final void addComponent(String constraint, Component c) {
		// The layout sees the constraint before the component joins the list.
		layout.addLayoutComponent(constraint, c);
		insert(c);
	}

	public final void removeAll() {
		for (int i = 0; i < getComponentCount(); i++)
			getComponentAt(i).setParent(null);
		components.removeAllElements();
		// Scrolling goes back to the top because the old content is gone.
		setScrollY(0);
	}

	public final int getComponentCount() {
		return components.size();
	}

	public final Component getComponentAt(int index) {
		return (Component) components.elementAt(index);
	}

	public final void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	final boolean isScrollable() {
		return scrollable;
	}

	/**
	 * The inner area is the bounds minus padding, with indices 0 top, 1 left, 2 bottom and 3
	 * right, measured from the container's own origin.
	 */
	int getInnerX() {
		return getStyle().getPadding(1);
	}

	int getInnerY() {
		return getStyle().getPadding(0);
	}

	int getInnerWidth() {
		return getWidth() - getStyle().getPadding(1) - getStyle().getPadding(3);
	}

	int getInnerHeight() {
		return getHeight() - getStyle().getPadding(0) - getStyle().getPadding(2);
	}

	/** Places the components, then lays out those that are containers. */
	void doLayout() {
		// The layout runs first, so each child container has its new bounds before it places its
		// own children.
		layout.layoutContainer(this);
		for (int i = 0; i < getComponentCount(); i++)
			if (getComponentAt(i) instanceof Container)
				((Container) getComponentAt(i)).doLayout();
	}

	final int calcContentWidth() {
		return layout.getPreferredWidth(this);
	}

	final int calcContentHeight() {
		return layout.getPreferredHeight(this);
	}

	/** The scroll position that still shows the content's end. */
	final int maxScroll() {
		// E.g. content 300 and inner height 200 allow 100; content shorter than the inner area
		// gives 0.
		return Math.max(0, calcContentHeight() - getInnerHeight());
	}

	public void paint(Graphics g) {
		super.paint(g);
		paintComponents(g);
	}

	final void paintComponents(Graphics g) {
		int cx = g.getClipX();
		int cy = g.getClipY();
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();
		// The clip is saved and restored, so the narrowed clip does not reach siblings painted
		// later.
		g.clipRect(getX() + getInnerX(), getY() + getInnerY(), getInnerWidth(), getInnerHeight());
		int dy = getY() - (scrollable ? getScrollY() : 0);
		g.translate(getX(), dy);
		for (int i = 0; i < getComponentCount(); i++)
			getComponentAt(i).paint(g);
		g.translate(-getX(), -dy);
		g.setClip(cx, cy, cw, ch);
	}

	/** The focusable components inside, in order. */
	final void collectFocusable(Vector into) {
		for (int i = 0; i < getComponentCount(); i++) {
			Component c = getComponentAt(i);
			// Containers are searched but never added, giving the leaves in depth-first order.
			if (c instanceof Container)
				((Container) c).collectFocusable(into);
			else if (c.isFocusable())
				into.addElement(c);
		}
	}
}
