/*
 * Lays out in two passes: the first stacks North components down from the top and South components
 * up from the bottom, each at its preferred height plus margins. The second gives every Center
 * component the band left between them, at the full inner width.
 */
package unnamed;

import java.util.Hashtable;

/** "North" along the top, "South" along the bottom and "Center" in what is left. */
public final class RegionLayout extends Layout {

	private final Hashtable places = new Hashtable();

	final void addLayoutComponent(String constraint, Component component) {
		// A null constraint means Center, and adding a component again replaces its place.
		places.put(component, constraint == null ? "Center" : constraint);
	}

	private String placeOf(Component c) {
		String place = (String) places.get(c);
		return place == null ? "Center" : place;
	}

	final void layoutContainer(Container container) {
		int top = container.getInnerY();
		int bottom = top + container.getInnerHeight();
		int x = container.getInnerX();
		int width = container.getInnerWidth();
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponentAt(i);
			String place = placeOf(c);
			if (place.equals("North")) {
				int h = c.getPreferredHeight() + marginsY(c);
				place(c, x, top, width, h);
				top += h;
			} else if (place.equals("South")) {
				int h = c.getPreferredHeight() + marginsY(c);
				// Bottom moves up before placing, so later South components sit above earlier
				// ones.
				bottom -= h;
				place(c, x, bottom, width, h);
			}
		}
		// Center is placed only once all edges are known, whatever the order in which components
		// were added.
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponentAt(i);
			if (placeOf(c).equals("Center"))
				place(c, x, top, width, bottom - top);
		}
	}

	/**
	 * The sum over all components, as if every one stood in a single column.
	 */
	final int getPreferredHeight(Container container) {
		int total = 0;
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponentAt(i);
			total += c.getPreferredHeight() + marginsY(c);
		}
		return total;
	}

	final int getPreferredWidth(Container container) {
		int widest = 0;
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponentAt(i);
			widest = Math.max(widest, c.getPreferredWidth() + marginsX(c));
		}
		return widest;
	}
}
