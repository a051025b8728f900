package unnamed;

/** A key and its value, as RmsStore keeps them. */
public final class KeyValue {

	public String key;

	public String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
