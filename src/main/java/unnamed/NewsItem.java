package unnamed;

/** A news item of a category or a subject: link is its id, body its description. */
public final class NewsItem {

	public final String categoryId;

	public final String link;

	public final String title;

	public final String body;

	public NewsItem(String categoryId, String link, String title, String body) {
		this.categoryId = categoryId;
		this.link = link;
		this.title = title;
		this.body = body;
	}
}
