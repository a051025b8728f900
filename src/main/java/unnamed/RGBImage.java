package unnamed;

/** A picture made from ARGB pixels. */
public final class RGBImage extends Image {

	public RGBImage(int[] argb, int width, int height) {
		super(javax.microedition.lcdui.Image.createRGBImage(argb, width, height, true));
	}
}
