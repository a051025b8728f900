package main;

import unnamed.ar;

final class ItemField extends unnamed.e {

	public ItemField(ScrollableForm form, ar item) {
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
