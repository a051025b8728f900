package unnamed;

/** Places the components of a container inside its inner area. */
public abstract class Layout {

	/** Remembers where a component goes; layouts without places ignore it. */
	void addLayoutComponent(String constraint, Component component) {
	}

	abstract void layoutContainer(Container container);

	abstract int getPreferredHeight(Container container);

	abstract int getPreferredWidth(Container container);

	static int marginsX(Component c) {
		return c.getStyle().getMargin(1) + c.getStyle().getMargin(3);
	}

	static int marginsY(Component c) {
		return c.getStyle().getMargin(0) + c.getStyle().getMargin(2);
	}

	/** Puts c, with its margins around it, in the given slot. */
	static void place(Component c, int x, int y, int width, int height) {
		WidgetStyle s = c.getStyle();
		c.setBounds(x + s.getMargin(1), y + s.getMargin(0), Math.max(0, width - marginsX(c)), Math.max(0, height - marginsY(c)));
	}
}
