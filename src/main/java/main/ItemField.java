package main;

import unnamed.Layout;

final class ItemField extends unnamed.Container {

	public ItemField(ScrollableForm form, Layout item) {
		super(item);
		this.a_11().b(0, 0, 0, 0);
		this.g(false);
		this.k(true);
		this.c(true);
	}

	public final void j(int value) {
		super.h(value);
	}
}
