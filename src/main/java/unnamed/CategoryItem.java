package unnamed;

/** A category of a channel; parentId is "0" for a top-level category. */
public final class CategoryItem {

	public final String channelId;

	public final String id;

	public final String name;

	public final String parentId;

	public CategoryItem(String channelId, String id, String name, String parentId) {
		this.channelId = channelId;
		this.id = id;
		this.name = name;
		this.parentId = parentId;
	}
}
