/*
 * A component that shows either a text in its style's font or, when one is set, a picture instead.
 * Its size and painting both take the picture first and fall back to the text.
 */
package unnamed;

/** One line of text or a picture. Alignment: 1 left, 3 right, 4 centre. */
public class Label extends Component {

	private String text;

	private Image icon;

	private int alignment = 1;

	public Label(String text) {
		this(text, "Label");
	}

	public Label(Image icon) {
		this("");
		this.icon = icon;
	}

	Label(String text, String uiid) {
		super(uiid);
		// Null is stored as the empty string, so width and painting never see null.
		this.text = text == null ? "" : text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		repaint();
	}

	public final String getText() {
		return text;
	}

	public final void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	int calcContentWidth() {
		return icon != null ? icon.getWidth() : getStyle().getFont().stringWidth(text);
	}

	int calcContentHeight() {
		return icon != null ? icon.getHeight() : getStyle().getFont().getHeight();
	}

	/** The x at which something this wide starts in the given space. */
	final int alignedX(int x, int width, int contentWidth) {
		// Integer division; at x 10, width 100 and content 40 the centre gives 40 and the right
		// gives 70.
		if (alignment == 4)
			return x + (width - contentWidth) / 2;
		if (alignment == 3)
			return x + width - contentWidth;
		return x;
	}

	void paintContent(Graphics g, int x, int y, int width, int height) {
		if (icon != null)
			g.drawImage(icon, alignedX(x, width, icon.getWidth()), y);
		else
			g.drawString(text, alignedX(x, width, getStyle().getFont().stringWidth(text)), y);
	}
}
