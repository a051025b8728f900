/*
 * Breaks its label text into display lines and paints them one under another. getLines splits the
 * text at each newline and hands each paragraph to breakLine, which packs words up to the usable
 * width and splits any word too wide by itself. Both the height calculation and painting call
 * getLines afresh, so the lines always follow the current text, font and width.
 */
package unnamed;

import java.util.Vector;

/**
 * Text over several lines, broken at spaces to fit the width and at each '\n'. A block that grows
 * with its content asks for the height of all its lines; otherwise for one line.
 */
public class TextBlock extends Label {

	private boolean editable = true;

	private boolean growByContent = true;

	public TextBlock() {
		this("");
	}

	public TextBlock(String text) {
		super(text, "TextBlock");
	}

	public final void setEditable(boolean editable) {
		this.editable = editable;
	}

	public final void setGrowByContent(boolean grow) {
		growByContent = grow;
	}

	private int textWidth() {
		WidgetStyle s = getStyle();
		// Until layout gives a width, the screen width less this block's horizontal margins is
		// used; the left and right padding are then taken off, with 10 pixels as the floor.
		int width = getWidth() > 0 ? getWidth() : DisplayManager.getInstance().getScreenWidth() - Layout.marginsX(this);
		return Math.max(10, width - s.getPadding(1) - s.getPadding(3));
	}

	/** The text broken into the lines shown. */
	public final Vector getLines() {
		Vector lines = new Vector();
		Font font = getStyle().getFont();
		int width = textWidth();
		String text = getText();
		int start = 0;
		// The <= keeps the empty paragraph after a trailing newline as an empty last line, and
		// empty text still yields one empty line.
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0)
				end = text.length();
			breakLine(text.substring(start, end), font, width, lines);
			start = end + 1;
		}
		return lines;
	}

	private static void breakLine(String paragraph, Font font, int width, Vector lines) {
		String line = "";
		int i = 0;
		while (i < paragraph.length()) {
			int next = paragraph.indexOf(' ', i);
			String word = next < 0 ? paragraph.substring(i) : paragraph.substring(i, next + 1);
			i = next < 0 ? paragraph.length() : next + 1;
			if (line.length() > 0 && font.stringWidth(line + word.trim()) > width) {
				lines.addElement(line.trim());
				line = "";
			}
			// A word wider than the width by itself is cut into pieces, each shortened one
			// character at a time until it fits or is one character long.
			while (font.stringWidth(word.trim()) > width && word.length() > 1) {
				int cut = word.length() - 1;
				while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width)
					cut--;
				lines.addElement(word.substring(0, cut));
				word = word.substring(cut);
			}
			line += word;
		}
		lines.addElement(line.trim());
	}

	int calcContentHeight() {
		int lineHeight = getStyle().getFont().getHeight();
		// Without growing, only one line's height is asked for, even when the text wraps onto more
		// lines.
		return growByContent ? getLines().size() * lineHeight : lineHeight;
	}

	void paintContent(Graphics g, int x, int y, int width, int height) {
		Vector lines = getLines();
		Font font = getStyle().getFont();
		int lineHeight = font.getHeight();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			g.drawString(line, alignedX(x, width, font.stringWidth(line)), y + i * lineHeight);
		}
	}
}
