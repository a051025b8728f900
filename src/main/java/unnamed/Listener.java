package unnamed;

/** Told when a property of a style changes. */
public interface Listener {

	void styleChanged(String propertyName, WidgetStyle source);
}
