/*
 * Wraps an opaque native font object made by the implementation that DisplayManager returns; every
 * metric query passes that object back to the same implementation. Fonts from create get a native
 * object, while the default font and createFromName results hold null. register builds a
 * BitmapFont from an image and character tables and keeps it in a static name table that
 * getRegistered reads. equals compares the native font, ascent, baseline and descent, and WidgetStyle.setFont uses
 * it to decide whether a font changed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * A font backed by a native font object of the platform implementation.
 * Fonts built from a pre-rendered image can be registered under a name.
 */
public class Font {

    /**
     * Default Font
     */
    private static Font defaultInstance = new Font(null);

    /**
     * Null for the default font, for createFromName results and for fonts made with the
     * no-argument constructor.
     */
    private Object nativeFont;

    /**
     * Maps names to registered fonts, is shared by all callers, and loses no entries here.
     */
    private static Hashtable fontRegistry = new Hashtable();

    /**
     * Nothing here assigns it after initialization, so isAvailable returns true.
     */
    private static boolean available = true;
    
    /**
     * Private constructor to insure that only the font class can instantiate a Font
     */
    private Font(Object obj) {
        nativeFont = obj;
    }

    /**
     * Creates a font with the given properties through the platform implementation.
     *
     * @param fontFace the font face
     * @param fontStyle the font style
     * @param fontSize the font size
     */
    private Font(int fontFace, int fontStyle, int fontSize) {
        nativeFont = DisplayManager.getInstance().getBackend().createFont(fontFace, fontStyle, fontSize);
    }
    
    /**
     * Both style queries are static and return false whatever font is in use.
     */
    public static boolean isBold() {
        return false;
    }
    
    public static boolean isItalic() {
        return false;
    }

    Font() {
    }

    /**
     * The name is not looked up, not even in the registry; the result has no native font.
     */
    public static Font createFromName(String name) {
        return new Font(null);
    }

    public static Font loadFont(InputStream is) throws IOException {
        // Always throws, so no font can be read from a stream through this class.
        throw new IOException("Unsupported operation");
    }

    public void setStyle(byte style) {}

    
    /**
     * Registers a font built from the given pre-rendered font image under the given
     * name, the remaining parameters describe the characters of the image.
     *
     * @return new Font object pointing to the newly registered font
     */
    public static Font register(String name, Image image, int[] charMap, int[] widthMap, String charString) {
        Font fnt = new BitmapFont(image, charMap, widthMap, charString);
        // A name that is already registered has its earlier font replaced; Hashtable rejects a
        // null name with NullPointerException.
        fontRegistry.put(name, fnt);

        return fnt;
    }

    /**
     * Returns the font registered under the given name.
     *
     * @param name the name the font was registered with
     * @return the registered font or null if there is none
     */
    public static Font getRegistered(String name) {
        return (Font)fontRegistry.get(name);
    }

    /**
     * Create a new font with the given properties.
     *
     * @param fontFace the font face
     * @param fontStyle the font style
     * @param fontSize the font size
     * @return the new font object
     */
    public static Font create(int fontFace, int fontStyle, int fontSize) {
        return new Font(fontFace, fontStyle, fontSize);
    }

    /**
     * Gets the ascent, in pixels, of the given font.
     *
     * @return ascent in pixels
     */
    public int getAscent() {
        return DisplayManager.getInstance().getBackend().getAscent(nativeFont);
    }

    /**
     * Gets the baseline of the given font.
     *
     * @return baseline in pixels
     */
    public int getBaseline() {
        return DisplayManager.getInstance().getBackend().getBaseline(nativeFont);
    }

    /**
     * Gets the descent, in pixels, of this font.
     *
     * @return descent in pixels
     */
    public int getDescent() {
        return DisplayManager.getInstance().getBackend().getDescent(nativeFont);
    }

    /**
     * Returns true if this font is supported on this platform.
     *
     */
    public static boolean isAvailable() {
        return available;
    }

    // does nothing for this font
    void drawChars(Graphics graphics, char[] data, int compressedStartIndex, int compressedLength, int xStart, int yStart) {
    }

    /**
     * Gets the advance of the given string in this font.
     *
     * @param str the string to determine the width of
     * @return advance in pixels
     */
    public int stringWidth(String str) {
        return DisplayManager.getInstance().getBackend().stringWidth(nativeFont, str);
    }

    /**
     * Gets the advance of the given char.
     *
     * @param ch character to be queried
     * @return advance in pixels
     */
    public int charWidth(char ch) {
        return DisplayManager.getInstance().getBackend().charWidth(nativeFont, ch);
    }

    /**
     * Gets the standard height of a line of text in this font. This value can be used
     * for the line height.
     *
     * @return height in pixels
     */
    public int getHeight() {
        return DisplayManager.getInstance().getBackend().getHeight(nativeFont);
    }

    public int charsWidth(char[] ch, int offset, int length) {
        return DisplayManager.getInstance().getBackend().charsWidth(nativeFont, ch, offset, length);
    }

    public boolean equals(Object obj) {
        // The classes must match exactly, so a BitmapFont never equals a plain Font even with the
        // same metrics. Each comparison makes six calls to the implementation.
        if(obj != null && obj.getClass() == getClass()) {
            Font otherFont = (Font)obj;
            return otherFont.nativeFont == nativeFont && otherFont.getAscent() == getAscent() && otherFont.getBaseline() == getBaseline() && otherFont.getDescent() == getDescent();
        }
        return false;
    }

    /**
     * Returns the default font which is the system's default.
     *
     */
    public static Font getDefault() {
        // Returns the same instance every time; it was created with a null native font when the
        // class loaded.
        return defaultInstance;
    }

    /**
     * Returns the native font object.
     */
    final Object getNativeFont() {
        return nativeFont;
    }
}
