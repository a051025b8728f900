/*
 * Describes how a component's border is drawn, as a type code plus colors, arc sizes, a layer
 * count or nine images, all filled in by the static factories. Drawing is split in two: paint
 * tiles the nine images or fills the rounded background, and paintLines strokes the outline for
 * the line-drawn types, so a caller that needs both must call both. When tinted is true, line
 * colors come from the graphics' current color or the component's background instead of the stored
 * colors. advance yields a follow-on border: the one set with setNext, or a newly built border of
 * a paired type made from the same fields.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Border drawn around a component; the type value selects how it is painted.
 */
public final class BorderStyle
{
    /**
     * Type code set by the factories: 1 nested rectangles, 2 and 3 rounded rectangles (3 sits one
     * pixel further in and is only produced by advance), 4 bevel, 5 inset, 6 frame, 7 corners, 8
     * nine images; the default 0 is drawn by neither paint method.
     */
    private int type;
    /**
     * Nine slots in the order listed above fromNinePatch; paint reads slots 0 to 7 without null
     * checks, and only slot 8 may be null.
     */
    private Image[] images;
    /**
     * When true, paintLines keeps the graphics' current color or derives shades from the
     * background instead of using color to color4; the colored factories set it false and the
     * plain ones set it true.
     */
    private boolean tinted;
    /**
     * The meaning of color to color4 depends on the type; for example ofBevelColored stores the
     * bottom-right color here and the top-left one in color2, while ofInsetColored stores them the
     * other way round.
     */
    private int color;
    private int color2;
    private int color3;
    private int color4;
    /**
     * Number of nested one-pixel rectangles stroked for type 1.
     */
    private int layers;
    /**
     * Arc width and height for the rounded types 2 and 3, not the border's size; paint and
     * paintLines shadow these names with the component's size and reach the fields through this.
     */
    private int width;
    private int height;
    /**
     * Gates the rounded outline in paintLines for types 2 and 3; starts true.
     */
    private boolean drawCenter = true;
    /**
     * Explicit successor that advance returns in place of a derived border.
     */
    private BorderStyle next;

    /**
     * Leaves type at 0, so a bare instance draws nothing until a factory fills its fields.
     */
    protected BorderStyle()
    {
    }

    private static BorderStyle instance = null;

    /**
     * Lazily builds one shared type-0 instance and returns that same object on every later call,
     * whereas create returns a new one each time.
     */
    public static BorderStyle getInstance()
    {
        if (instance == null) {
            instance = new BorderStyle();
        }

        return instance;
    }

    public static BorderStyle create()
    {
        return new BorderStyle();
    }


    /*
     Image slots:
     0 - panel north
     1 - panel south
     2 - panel west
     3 - panel east

     4 - panel northwest
     5 - panel northeast
     6 - panel southwest
     7 - panel southeast

     8 - panel center
     */
    public static BorderStyle fromNinePatch(Image north, Image south, Image west, Image east, Image northWest, Image northEast, Image southWest, Image southEast, Image center)
    {
        BorderStyle border = new BorderStyle();
        // Type 8 makes paint tile these images; paintLines has no case for it.
        border.type = 8;

        border.images = new Image[]
        {
            north, south, west, east,
            northWest, northEast, southWest, southEast, center
        };

        return border;
    }

    //uses 3 patches, the others are rotations of them
    public static BorderStyle fromThreePatch(Image cap, Image body, Image base)
    {
        BorderStyle style = new BorderStyle();
        style.type = 8;

        // Edges are rotations of cap and corners are rotations of body; for example south is cap
        // turned 180 and southeast is body turned 180. cap and body must be non-null because
        // rotate is called on them.
        style.images = new Image[]
        {
            cap, cap.rotate(180), cap.rotate(270), cap.rotate(90),
            body, body.rotate(90), body.rotate(270), body.rotate(180), base
        };

        return style;
    }


    public static BorderStyle ofLayers(int layers)
    {
        BorderStyle border = new BorderStyle();
        border.type = 1;
        border.tinted = true;
        // Tinted, so paintLines strokes the layers in whatever color the graphics already holds.
        border.layers = layers;
        return border;
    }


    public static BorderStyle ofLayersColored(int layers, int color)
    {
        BorderStyle border = new BorderStyle();
        border.type = 1;
        border.tinted = false;
        border.layers = layers;
        border.color = color;
        return border;
    }


    public static BorderStyle ofSize(int width, int height)
    {
        BorderStyle border = new BorderStyle();
        // Here width and height are the corner arc sizes passed to fillRoundRect and
        // drawRoundRect.
        border.type = 2;
        border.tinted = true;
        border.height = height;
        border.width = width;
        return border;
    }


    public static BorderStyle ofSizeColored(int width, int height, int color)
    {
        BorderStyle border = new BorderStyle();
        border.type = 2;
        border.tinted = false;
        border.color = color;
        border.height = height;
        border.width = width;
        return border;
    }


    public static BorderStyle ofBevel()
    {
        BorderStyle border = new BorderStyle();
        border.type = 4;
        border.tinted = true;
        return border;
    }


    public static BorderStyle ofBevelColored(int raisedTopLeft, int raisedBottomRight)
    {
        BorderStyle border = new BorderStyle();
        border.type = 4;
        border.tinted = false;
        // The bottom-right color goes to color, which paintLines uses for the outer rectangle; the
        // top-left color goes to color2.
        border.color = raisedBottomRight;
        border.color2 = raisedTopLeft;
        return border;
    }


    public static BorderStyle ofInset()
    {
        BorderStyle border = new BorderStyle();
        border.type = 5;
        border.tinted = true;
        return border;
    }


    public static BorderStyle ofInsetColored(int raisedTopLeft, int raisedBottomRight)
    {
        BorderStyle border = new BorderStyle();
        border.type = 5;
        border.tinted = false;
        // Mirrors ofBevelColored: color holds the top-left argument and color2 the bottom-right
        // one.
        border.color = raisedTopLeft;
        border.color2 = raisedBottomRight;
        return border;
    }

    public final boolean isRectangular()
    {
        // True exactly for the types that paint fills (8, 2 and 3); the line types 1 and 4 to 7
        // return false.
        return type == 8 || type == 2 || type == 3;
    }


    public static BorderStyle ofCorners()
    {
        BorderStyle border = new BorderStyle();
        border.type = 7;
        border.tinted = true;
        return border;
    }


    public static BorderStyle ofCornersColored(int raisedTop, int raisedLeft, int inset, int insetHighlight)
    {
        BorderStyle border = new BorderStyle();
        border.type = 7;
        border.tinted = false;
        // In paintLines, type 7 uses color4 for the outer top-left lines, color3 for both the
        // inner top-left and outer bottom-right lines, and color for the inner bottom-right lines.
        border.color = raisedTop;
        border.color2 = raisedLeft;
        border.color3 = inset;
        border.color4 = insetHighlight;
        return border;
    }


    public static BorderStyle ofFrame()
    {
        BorderStyle border = new BorderStyle();
        border.type = 6;
        border.tinted = true;
        return border;
    }


    public static BorderStyle ofFrameColored(int colorTopLeft, int colorTopLeft2, int colorBottomRight2, int colorBottomRight)
    {
        BorderStyle border = new BorderStyle();
        border.type = 6;
        border.tinted = false;
        // In paintLines, type 6 draws the outer top-left lines with color, the inner top-left with
        // color2, the outer bottom-right with color3 and the inner bottom-right with color4.
        border.color = colorTopLeft;
        border.color2 = colorTopLeft2;
        border.color3 = colorBottomRight2;
        border.color4 = colorBottomRight;
        return border;
    }


    public final void setNext(BorderStyle next)
    {
        // The border set here is returned by advance as is, not rebuilt from this one's fields.
        this.next = next;
    }


    /**
     * Returns next when it is set. Otherwise it builds a new border of the paired type from the
     * same fields and tinted flag: 2 and 3 swap, 4 and 5 swap, 6 and 7 swap, and 1 gains a layer.
     * Types 0 and 8 return this. The new border does not carry over next or images.
     */
    public final BorderStyle advance()
    {
        if (next != null) {
            return next;
        }
        else {
            switch (type) {
                case 2:
                    BorderStyle advanced = ofSizeColored(width, height, color);
                    advanced.tinted = tinted;
                    advanced.type = 3;
                    return advanced;
                case 3:
                    BorderStyle border = ofSizeColored(width, height, color);
                    border.tinted = tinted;
                    return border;
                case 4:
                    // ofInsetColored stores its arguments in the same fields, so the bevel's two
                    // colors stay in place.
                    border = ofInsetColored(color, color2);
                    border.tinted = tinted;
                    return border;
                case 5:
                    // ofBevelColored stores its arguments reversed, so going from inset to bevel
                    // swaps color and color2.
                    border = ofBevelColored(color, color2);
                    border.tinted = tinted;
                    return border;
                case 6:
                    border = ofCornersColored(color, color2, color3, color4);
                    border.tinted = tinted;
                    return border;
                case 7:
                    border = ofFrameColored(color, color2, color3, color4);
                    border.tinted = tinted;
                    return border;
                case 1:
                    // For example, a 2-layer border advances to a 3-layer one with the same color.
                    border = ofLayersColored(layers + 1, color);
                    border.tinted = tinted;
                    return border;
            }
        }
        return this;
    }


    /**
     * Fills the nine-patch images or the rounded background for types 8, 2 and 3; the other types
     * draw nothing here. The graphics color is restored at the end.
     */
    public final void paint(Graphics g, Component target)
    {
        int oldColor = g.getColor();
        int x = target.getX();
        int y = target.getY();
        int width = target.getWidth();
        int height = target.getHeight();

    outer:
        switch (type) {
            case 8:
                int clipX = g.getClipX();
                int clipY = g.getClipY();
                int clipW = g.getClipWidth();
                int clipH = g.getClipHeight();

                Image topLeft = images[4];
                Image topRight = images[5];
                Image bottomLeft = images[6];
                Image center = images[8];

                // The center area excludes the corner sizes; for example, a 100x50 component with
                // 10x10 corners gets an 80x30 center that starts 10 pixels in.
                x += topLeft.getWidth();
                y += topLeft.getHeight();
                height -= (topLeft.getHeight() + bottomLeft.getHeight());
                width -= (topLeft.getWidth() + topRight.getWidth());

                // clipRect narrows the clip, so center tiles that overrun are cut at the center
                // area's edge.
                g.clipRect(x, y, width, height);

                if (center != null) {
                    int xInterval = center.getWidth();
                    int yInterval = center.getHeight();

                    for (int xOffset = x; xOffset < x + width; xOffset += xInterval) {
                        for (int yOffset = y; yOffset < y + height; yOffset += yInterval) {
                            g.drawImage(center, xOffset, yOffset);
                        }

                    }

                }

                Image top = images[0];
                Image bottom = images[1];
                Image left = images[2];
                Image right = images[3];
                Image bottomRight = images[7];

                // The saved clip must be restored before the corners are drawn, or the center clip
                // would hide them.
                g.setClip(clipX, clipY, clipW, clipH);

                // Reloads the full bounds, because x, y, width and height were shrunk for the
                // center.
                x = target.getX();
                y = target.getY();
                width = target.getWidth();
                height = target.getHeight();

                // corners
                g.drawImage(topLeft, x, y);
                g.drawImage(bottomLeft, x, y + height - bottomLeft.getHeight());
                g.drawImage(topRight, x + width - topRight.getWidth(), y);
                g.drawImage(bottomRight, x + width - bottomRight.getWidth(), y + height - bottomRight.getHeight());

                // edges
                g.setClip(clipX, clipY, clipW, clipH);
                // Each edge helper narrows the clip with clipRect, so the saved clip is restored
                // before every edge and after the last one.
                drawHorizontalEdge(g, topLeft, topRight, top, x, y, width);
                g.setClip(clipX, clipY, clipW, clipH);
                drawHorizontalEdge(g, bottomLeft, bottomRight, bottom, x, y + height - bottom.getHeight(), width);
                g.setClip(clipX, clipY, clipW, clipH);
                drawVerticalEdge(g, topLeft, bottomLeft, left, x, y, height);
                g.setClip(clipX, clipY, clipW, clipH);
                drawVerticalEdge(g, topRight, bottomRight, right, x + width - right.getWidth(), y, height);
                g.setClip(clipX, clipY, clipW, clipH);

                break outer;

            // Type 3 falls through to type 2 after moving one pixel in on every side; for example,
            // a 100x50 component at (0,0) becomes (1,1) at 98x48, then 97x47 after type 2's own
            // decrement.
            case 3:
                ++x;
                ++y;
                width -= 2;
                height -= 2;
            case 2:
                width--;
                height--;
                WidgetStyle bg = target.getStyle();
                // The solid fill runs when the background type is at most 1, except type 1 with an
                // image; type 1 with an image, and any type above 1, go to the cached masked path
                // below.
                if ((bg.getBgImage() == null || bg.getBackgroundType() != 1) && bg.getBackgroundType() <= 1) {
                    int oldPaint = g.getColor();

                    g.setColor(bg.getBgColor());

                    // Transparency -1 fills opaquely, straight onto g; 0 draws nothing; any other
                    // value goes through a mask image with that alpha.
                    if (bg.getBgTransparency() == -1) {
                        g.fillRoundRect(x, y, width, height, this.width, this.height);

                    }
                    else if (bg.getBgTransparency() != 0) {
                        // Renders the round rect offscreen so its pixels can be given the style's
                        // alpha before drawing.
                        Image mask = Image.createImage(width, height, -1);
                        if (g.getColor() != 16777215) {
                            Graphics bbg = mask.getGraphics();
                            bbg.setColor(g.getColor());
                            bbg.fillRoundRect(0, 0, width, height, this.width, this.height);
                            int[] bb = mask.getRGB();
                            // bb[0] is the top-left corner pixel, which lies outside the rounded
                            // shape, so every pixel equal to it is cleared as background.
                            int background = bb[0];
                            int count = width * height;
                            // Moves the low 8 bits of the transparency into the alpha byte; for
                            // example, 128 gives 0x80000000, which replaces the alpha of each
                            // visible shape pixel while its RGB is kept.
                            int alpha = (bg.getBgTransparency() & 255) << 24 & -16777216;

                            for (int i = 0; i < count; ++i) {
                                if (background == bb[i]) {
                                    bb[i] = 0;
                                }
                                else if ((bb[i] & -16777216) != 0) {
                                    bb[i] = bb[i] & 16777215 | alpha;
                                }
                            }

                            g.drawImage(new RGBImage(bb, width, height), x, y);
                        }
                        else {
                            // Same as the branch above, except the mask is first filled with 0
                            // before the round rect is drawn in the current color.
                            Graphics bbg = mask.getGraphics();
                            bbg.setColor(0);
                            bbg.fillRect(0, 0, width, height);
                            bbg.setColor(g.getColor());
                            bbg.fillRoundRect(0, 0, width, height, this.width, this.height);
                            int[] bb = mask.getRGB();
                            int background = bb[0];
                            int count = width * height;
                            int alpha = (bg.getBgTransparency() & 255) << 24 & -16777216;

                            for (int i = 0; i < count; ++i) {
                                if (background == bb[i]) {
                                    bb[i] = 0;
                                }
                                else if ((bb[i] & -16777216) != 0) {
                                    bb[i] = bb[i] & 16777215 | alpha;
                                }
                            }

                            g.drawImage(new RGBImage(bb, width, height), x, y);
                        }
                    }

                    g.setColor(oldPaint);
                }
                else {
                    // The masked result is cached on the style through a weak reference and reused
                    // whenever its width and height match; a size change or a collected cache
                    // rebuilds it.
                    WeakReference ref = bg.roundRectCache;
                    Image newRef = ref == null ? null : (Image) ref.get();
                    if (newRef != null && newRef.getWidth() == width && newRef.getHeight() == height) {
                        g.drawImage(newRef, x, y);
                    }
                    else {
                        newRef = Image.createImage(width, height, -1);
                        Graphics bbg = newRef.getGraphics();
                        // The shape is drawn in color 0 only to mark which pixels are inside;
                        // pixels[0], a corner pixel, identifies the outside.
                        bbg.setColor(0);
                        bbg.fillRoundRect(0, 0, width, height, this.width, this.height);
                        int[] pixels = newRef.getRGB();
                        int backgroundRGB = pixels[0];

                        int[] p2;
                        Image toColorize;
                        // Background type 1 scales the style's image to the area; any other type
                        // renders the style's painter into a fresh image.
                        if (bg.getBackgroundType() == 1) {
                            toColorize = bg.getBgImage();
                            toColorize = toColorize.scaled(width, height);
                            p2 = toColorize.getRGB();
                        }
                        else {
                            toColorize = Image.createImage(width, height, -1);
                            Painter fis = bg.getBgPainter();
                            if (fis == null) {
                                // With no painter, nothing is drawn for this border.
                                return;
                            }

                            fis.paint(toColorize.getGraphics(), new Rectangle(0, 0, width, height));
                            p2 = toColorize.getRGBCached();
                        }

                        // pixels outside the rounded shape become transparent
                        for (int i = 0; i < pixels.length; ++i) {
                            if (pixels[i] == backgroundRGB) {
                                p2[i] = 0;
                            }
                        }

                        toColorize = Image.createImage(p2, width, height);
                        // The finished image is cached for the next paint of the same size.
                        bg.roundRectCache = new WeakReference(toColorize);
                        g.drawImage(toColorize, x, y);
                    }
                }
                break;
            // The line types have nothing to fill; paintLines strokes them.
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                break;
        }

        g.setColor(oldColor);
    }


    /**
     * Strokes the outline for types 1 to 7; types 0 and 8 draw nothing. Untinted borders start in
     * color, tinted ones from the current graphics color or, for 6 and 7, from the component's
     * background color. The graphics color is restored at the end.
     */
    public final void paintLines(Graphics g, Component target)
    {
        int oldColor = g.getColor();
        int x = target.getX();
        int y = target.getY();
        int width = target.getWidth();
        int height = target.getHeight();

        if (!tinted) {
            g.setColor(color);
        }

    outer:
        switch (type) {
            case 1:
                // Each layer sits one pixel further in and is two pixels smaller; for example, a
                // 20x10 component with 2 layers gets rectangles (x,y,19,9) and (x+1,y+1,17,7).
                width--;
                height--;

                for (int i = 0; i < layers; ++i) {
                    g.drawRect(x + i, y + i, width, height);
                    width -= 2;
                    height -= 2;
                }
                break outer;

            case 2:
                width--;
                height--;
                if (drawCenter) {
                    g.drawRoundRect(x, y, width, height, this.width, this.height);
                }
                break outer;
            case 3:
                // Net offset (1,1) and size reduced by 3, which puts the outline one pixel inside
                // type 2's outline on every side.
                ++x;
                ++y;
                width -= 2;
                height -= 2;
                width--;
                height--;
                if (drawCenter) {
                    g.drawRoundRect(x, y, width, height, this.width, this.height);
                }
                break outer;
            case 4:
            case 5:
                // The outer rectangle is drawn in the starting color. A second color then covers
                // the inner top and left lines and the outermost bottom and right lines: tinted
                // bevels use lighterColor(40), tinted insets darkerColor(40), and untinted ones
                // color2.
                g.drawRect(x, y, width - 2, height - 2);
                if (tinted) {
                    if (type == 4) {
                        g.lighterColor(40);
                    }
                    else {
                        g.darkerColor(40);
                    }
                }
                else {
                    g.setColor(color2);
                }

                g.drawLine(x + 1, y + height - 3, x + 1, y + 1);
                g.drawLine(x + 1, y + 1, x + width - 3, y + 1);
                g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
                g.drawLine(x + width - 1, y + height - 1, x + width - 1, y);
                break;
            case 6:
                // Four passes of two lines each: outer top-left, inner top-left, outer
                // bottom-right, inner bottom-right. Tinted shades step from the background color:
                // lighter 50, then darker 25, 50 and 25.
                if (tinted) {
                    g.setColor(target.getStyle().getBgColor());
                    g.lighterColor(50);
                }
                else {
                    g.setColor(color);
                }

                g.drawLine(x, y, x, y + height - 2);
                g.drawLine(x + 1, y, x + width - 2, y);
                if (tinted) {
                    g.darkerColor(25);
                }
                else {
                    g.setColor(color2);
                }

                g.drawLine(x + 1, y + 1, x + 1, y + height - 3);
                g.drawLine(x + 2, y + 1, x + width - 3, y + 1);
                if (tinted) {
                    g.darkerColor(50);
                }
                else {
                    g.setColor(color3);
                }

                g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
                g.drawLine(x + width - 1, y, x + width - 1, y + height - 2);
                if (tinted) {
                    g.darkerColor(25);
                }
                else {
                    g.setColor(color4);
                }

                g.drawLine(x + 1, y + height - 2, x + width - 2, y + height - 2);
                g.drawLine(x + width - 2, y + 1, x + width - 2, y + height - 3);
                break;
            case 7:
                // Same four-pass pattern in the opposite light direction: tinted shades start
                // darker 50 from the background, then lighten by 25, 50 and 25.
                if (tinted) {
                    g.setColor(target.getStyle().getBgColor());
                    g.darkerColor(50);
                }
                else {
                    g.setColor(color4);
                }

                g.drawLine(x, y, x, y + height - 1);
                g.drawLine(x + 1, y, x + width - 1, y);
                if (tinted) {
                    g.lighterColor(25);
                }
                else {
                    g.setColor(color3);
                }

                g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
                g.drawLine(x + 2, y + 1, x + width - 2, y + 1);
                if (tinted) {
                    g.lighterColor(50);
                }
                else {
                    g.setColor(color3);
                }

                g.drawLine(x + 1, y + height - 1, x + width - 1, y + height - 1);
                g.drawLine(x + width - 1, y + 1, x + width - 1, y + height - 2);
                if (tinted) {
                    g.lighterColor(25);
                }
                else {
                    g.setColor(color);
                }

                g.drawLine(x + 2, y + height - 2, x + width - 2, y + height - 2);
                g.drawLine(x + width - 2, y + 2, x + width - 2, y + height - 3);
        }

        g.setColor(oldColor);
    }

    /**
     * Tiles the edge image between the two corners and narrows the caller's clip, which paint
     * restores afterwards. For example, with width 100, 10-pixel corners and a 16-pixel edge,
     * tiles start at x+10 in 16-pixel steps while below x+100, all cut by a clip from x+10 to
     * x+90.
     */
    private static void drawHorizontalEdge(Graphics g, Image startCorner, Image endCorner, Image edge, int x, int y, int width)
    {
        width -= endCorner.getWidth();
        // Skipped when the end corner alone covers the whole width.
        if (width > 0) {
            int start = x + startCorner.getWidth();
            int limit = start + width;

            g.clipRect(start, y, width - startCorner.getWidth(), edge.getHeight());

            int step = edge.getWidth();
            for (int xOffset = start; xOffset < limit; xOffset += step) {
                g.drawImage(edge, xOffset, y);
            }
        }
    }

    /**
     * Vertical counterpart of drawHorizontalEdge: tiles down from below the start corner and clips
     * in the same way along y.
     */
    private static void drawVerticalEdge(Graphics g, Image startCorner, Image endCorner, Image edge, int x, int y, int height)
    {
        height -= endCorner.getHeight();
        if (height > 0) {
            int start = y + startCorner.getHeight();
            int limit = start + height;
            g.clipRect(x, start, edge.getWidth(), height - startCorner.getHeight());

            int step = edge.getHeight();
            for (int yOffset = start; yOffset < limit; yOffset += step) {
                g.drawImage(edge, x, yOffset);
            }
        }
    }

    /**
     * Built once when the class loads and shared by every getDefault caller, so calling setNext on
     * it affects all of them.
     */
    private static BorderStyle DEFAULT = ofInsetColored(131586, 12303291);

    /**
     * Gets the shared default border.
     */
    public static BorderStyle getDefault()
    {
        return DEFAULT;
    }
}
