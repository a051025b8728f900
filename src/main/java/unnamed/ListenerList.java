package unnamed;

import java.util.Vector;

/** The listeners of a style, told of each change in the order they were added. */
final class ListenerList {

	private final Vector listeners = new Vector();

	final void addListener(Listener listener) {
		listeners.addElement(listener);
	}

	final void removeListener(Listener listener) {
		listeners.removeElement(listener);
	}

	final void fireStyleChangeEvent(String propertyName, WidgetStyle source) {
		for (int i = 0; i < listeners.size(); i++)
			((Listener) listeners.elementAt(i)).styleChanged(propertyName, source);
	}
}
