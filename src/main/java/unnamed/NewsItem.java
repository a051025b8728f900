package unnamed;

/** A news item of a category or a subject: body is its description. */
public final class NewsItem {

	public final String categoryId;

	public final String id;

	public final String title;

	public final String body;

	public NewsItem(String categoryId, String id, String title, String body) {
		this.categoryId = categoryId;
		this.id = id;
		this.title = title;
		this.body = body;
	}
}
