package unnamed;

/** A channel of the news site. */
public final class ChannelItem {

	public final String id;

	public final String name;

	public ChannelItem(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
