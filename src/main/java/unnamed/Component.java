package unnamed;

/**
 * The base of everything shown on a screen. Its bounds are relative to its parent's origin and
 * leave out the style's margin, which the layouts add around it.
 */
public class Component implements Animation {

	private int x;

	private int y;

	private int width;

	private int height;

	private Container parent;

	private final String uiid;

	private WidgetStyle style;

	private WidgetStyle selectedStyle;

	private boolean focusable = true;

	private boolean focused;

	private boolean smoothScrolling;

	private int scrollY;

	Component(String uiid) {
		this.uiid = uiid;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	final void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setSize(Size size) {
		setBounds(x, y, size.getWidth(), size.getHeight());
	}

	final Container getParent() {
		return parent;
	}

	final void setParent(Container parent) {
		this.parent = parent;
	}

	public final WidgetStyle getStyle() {
		if (style == null)
			style = newStyle(uiid);
		return style;
	}

	/** The style used while the component has the focus. */
	public final WidgetStyle getSelectedStyle() {
		if (selectedStyle == null)
			selectedStyle = newStyle(uiid + ".sel");
		return selectedStyle;
	}

	private WidgetStyle newStyle(String id) {
		WidgetStyle s = ThemeManager.getInstance().getStyle(id);
		s.setBgPainter(new FillPainter(this));
		return s;
	}

	/** The style to paint with now: the selected one while a focusable component has the focus. */
	final WidgetStyle currentStyle() {
		return focused && focusable ? getSelectedStyle() : getStyle();
	}

	public final boolean isFocusable() {
		return focusable;
	}

	public final void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	final void setFocus(boolean focused) {
		this.focused = focused;
	}

	public final void setSmoothScrolling(boolean smooth) {
		smoothScrolling = smooth;
	}

	/** The scroll position: how far the content is moved up. */
	public int getScrollY() {
		return scrollY;
	}

	/** Sets the scroll position and repaints. */
	protected void setScrollY(int scrollY) {
		this.scrollY = scrollY;
		repaint();
	}

	public boolean isVisible() {
		return true;
	}

	/** The width that the content asks for, without padding. */
	int calcContentWidth() {
		return 0;
	}

	/** The height that the content asks for at the current width, without padding. */
	int calcContentHeight() {
		return 0;
	}

	public final int getPreferredWidth() {
		WidgetStyle s = getStyle();
		return calcContentWidth() + s.getPadding(1) + s.getPadding(3);
	}

	public final int getPreferredHeight() {
		WidgetStyle s = getStyle();
		return calcContentHeight() + s.getPadding(0) + s.getPadding(2);
	}

	/** Handles a game action; true when it used it. */
	boolean handleAction(int action) {
		return false;
	}

	/** Animates; true when it needs to be painted again. */
	public boolean animate() {
		return false;
	}

	/** Paints the background, the border and then the content, in the parent's coordinates. */
	public void paint(Graphics g) {
		WidgetStyle s = currentStyle();
		paintBackground(g, s);
		g.setColor(s.getFgColor());
		g.setFont(s.getFont());
		paintContent(g, x + s.getPadding(1), y + s.getPadding(0), width - s.getPadding(1) - s.getPadding(3), height - s.getPadding(0) - s.getPadding(2));
	}

	final void paintBackground(Graphics g, WidgetStyle s) {
		BorderStyle border = s.getBorder();
		if (border != null && border.isRectangular())
			border.paint(g, this);
		else
			s.getBgPainter().paint(g, new Rectangle(x, y, width, height));
		if (border != null)
			border.paintLines(g, this);
	}

	void paintContent(Graphics g, int x, int y, int width, int height) {
	}

	/** Paints the current screen again. */
	public final void repaint() {
		DisplayManager manager = DisplayManager.getInstance();
		if (manager.getBackend() != null)
			manager.getBackend().refreshCurrent();
	}
}
