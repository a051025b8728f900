package unnamed;

/**
 * A font drawn from one image that holds every character side by side: charMap gives where each
 * character of charString starts in the image and widthMap how wide it is.
 */
final class BitmapFont extends Font {

	private final Image image;

	private final int[] charMap;

	private final int[] widthMap;

	private final String charString;

	BitmapFont(Image image, int[] charMap, int[] widthMap, String charString) {
		this.image = image;
		this.charMap = charMap;
		this.widthMap = widthMap;
		this.charString = charString;
	}

	public final int charWidth(char ch) {
		int index = charString.indexOf(ch);
		return index < 0 ? 0 : widthMap[index];
	}

	public final int stringWidth(String str) {
		int width = 0;
		for (int i = 0; i < str.length(); i++)
			width += charWidth(str.charAt(i));
		return width;
	}

	public final int charsWidth(char[] ch, int offset, int length) {
		return stringWidth(new String(ch, offset, length));
	}

	public final int getHeight() {
		return image.getHeight();
	}

	final void drawChars(Graphics graphics, char[] data, int offset, int length, int x, int y) {
		for (int i = offset; i < offset + length; i++) {
			int index = charString.indexOf(data[i]);
			if (index < 0)
				continue;
			int cx = graphics.getClipX();
			int cy = graphics.getClipY();
			int cw = graphics.getClipWidth();
			int ch = graphics.getClipHeight();
			graphics.clipRect(x, y, widthMap[index], image.getHeight());
			graphics.drawImage(image, x - charMap[index], y);
			graphics.setClip(cx, cy, cw, ch);
			x += widthMap[index];
		}
	}
}
