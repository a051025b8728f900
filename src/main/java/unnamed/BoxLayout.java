/*
 * Places each child of a container in a row or a column at its preferred size plus margins,
 * starting at the inner origin; the two preferred-size methods add up sizes the same way, so the
 * container asks for what placement uses.
 */
package unnamed;

/** Lines the components up: axis 1 side by side, axis 2 one below the other. */
public final class BoxLayout extends Layout {

	/**
	 * Any value other than 2 lays components side by side.
	 */
	private final int axis;

	public BoxLayout(int axis) {
		this.axis = axis;
	}

	final void layoutContainer(Container container) {
		int x = container.getInnerX();
		int y = container.getInnerY();
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponentAt(i);
			if (axis == 2) {
				// Placing the component at the full inner width first lets a component whose
				// height depends on its width measure at that width before its height is read.
				place(c, x, y, container.getInnerWidth(), 0);
				int h = c.getPreferredHeight() + marginsY(c);
				place(c, x, y, container.getInnerWidth(), h);
				y += h;
			} else {
				int w = c.getPreferredWidth() + marginsX(c);
				place(c, x, y, w, container.getInnerHeight());
				x += w;
			}
		}
	}

	final int getPreferredHeight(Container container) {
		int total = 0;
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponentAt(i);
			int h = c.getPreferredHeight() + marginsY(c);
			total = axis == 2 ? total + h : Math.max(total, h);
		}
		return total;
	}

	final int getPreferredWidth(Container container) {
		int total = 0;
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponentAt(i);
			int w = c.getPreferredWidth() + marginsX(c);
			total = axis == 2 ? Math.max(total, w) : total + w;
		}
		return total;
	}
}
