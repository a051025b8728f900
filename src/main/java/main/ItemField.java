/*
 * Non-focusable container with zero margin and smooth scrolling enabled; setScrollY forwards
 * directly to the superclass implementation.
 */
package main;

import unnamed.Layout;

final class ItemField extends unnamed.Container {

	public ItemField(ScrollableForm form, Layout layout) {
		super(layout);
		this.getStyle().setMargin(0, 0, 0, 0);
		this.setFocusable(false);
		this.setSmoothScrolling(true);
		this.setScrollable(true);
	}

	public final void setScrollY(int value) {
		super.setScrollY(value);
	}
}
