package unnamed;

/** A subject: a collection of news across the channels. */
public final class SubjectItem {

	public final String id;

	public final String name;

	public SubjectItem(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
