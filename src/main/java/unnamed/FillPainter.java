/*
 * Paints a rectangle with the background described by a component's current style: a solid or
 * translucent color, a linear or radial gradient, or an image that is scaled, tiled or aligned.
 * When a delegate is supplied, painting is handed to the handler container instead, and nothing is
 * drawn if no handler is set. The scaled-image mode writes its result back into the style, so
 * later calls at the same size skip the rescale.
 */
package unnamed;

/**
 * Painter that fills an area with the background of a component's style.
 */
final class FillPainter implements Painter
{
    private Container handler;
    private Painter delegate;
    private final Component area;

    public FillPainter(Component area)
    {
        this.area = area;
    }


    public FillPainter(Component area, Container handler, Painter delegate)
    {
        this.area = area;
        this.handler = handler;
        this.delegate = delegate;
    }


    public final void setHandler(Container handler)
    {
        this.handler = handler;
    }

    public final Container getHandler()
    {
        return this.handler;
    }


    /**
     * Draws nothing when the rectangle's width or height is zero or negative.
     */
    @Override
    public final void paint(Graphics g, Rectangle r)
    {
        if (delegate != null) {
            if (handler != null) {
                handler.paint(g);
            }
        }
        else {
            WidgetStyle style = area.currentStyle();
            int x = r.getX();
            int y = r.getY();
            int w = r.getSize().getWidth();
            int h = r.getSize().getHeight();
            if (w > 0 && h > 0) {
                Image image = style.getBgImage();
                if (image == null) {
                    // Without an image, background types 6 and 7 draw a linear gradient that
                    // differs only in the final flag, 8 draws a radial gradient placed by the
                    // style's relative x, y and size, and every other type fills with the
                    // background color at the style's transparency.
                    if (style.getBackgroundType() >= 6) {
                        switch (style.getBackgroundType())
                        {
                            case 6:
                                g.fillLinearGradient(style.getBackgroundGradientStartColor(), style.getBackgroundGradientEndColor(), x, y, w, h, false);
                                return;
                            case 7:
                                g.fillLinearGradient(style.getBackgroundGradientStartColor(), style.getBackgroundGradientEndColor(), x, y, w, h, true);
                                return;
                            case 8:
                                g.fillRadialGradient(style.getBackgroundGradientStartColor(), style.getBackgroundGradientEndColor(), x, y, w, h, style.getBackgroundGradientRelativeX(), style.getBackgroundGradientRelativeY(), style.getBackgroundGradientRelativeSize());
                                return;
                            default:
                                g.setColor(style.getBgColor());
                                g.fillRect(x, y, w, h, style.getBgTransparency());
                        }
                    }
                    else {
                        g.setColor(style.getBgColor());
                        g.fillRect(x, y, w, h, style.getBgTransparency());
                    }

                }
                else {
                    int iw = image.getWidth();
                    int ih = image.getHeight();

                    switch (style.getBackgroundType())
                    {
                        case 1:
                            // Scales only when the image size differs, and stores the scaled copy
                            // in the style, so the next call at the same size draws it directly.
                            if (iw != w || ih != h) {
                                Image scaled = image.scaled(w, h);
                                style.setBgImage(scaled, true);
                            }

                            g.drawImage(style.getBgImage(), x, y);
                            return;
                        case 2:
                            // The loops use <=, so a tile is also placed starting exactly at the
                            // right or bottom edge; for example, w 80 with a 40-pixel image draws
                            // at 0, 40 and 80.
                            for (int xx = 0; xx <= w; xx += iw) {
                                for (int yy = 0; yy <= h; yy += ih) {
                                    g.drawImage(style.getBgImage(), x + xx, y + yy);
                                }
                            }
                            return;
                        case 3:
                            // Type 3 repeats the image down the left side, and type 4 repeats it
                            // along the top.
                            for (int yy = 0; yy <= h; yy += ih) {
                                g.drawImage(style.getBgImage(), x, y + yy);
                            }
                            return;
                        case 4:
                            for (int xx = 0; xx <= w; xx += iw) {
                                g.drawImage(style.getBgImage(), x + xx, y);
                            }
                            return;
                        // Any other background type with an image draws nothing.
                        default:
                            break;
                        case 5:
                            // The image is placed by alignment: -95 top right, -94 bottom right,
                            // -93 left and vertically centered, -92 right and vertically centered,
                            // -91 centered, with halves rounded down by integer division. Any
                            // other value draws nothing.
                            switch (style.getBackgroundAlignment())
                            {
                                case -95:
                                    g.drawImage(style.getBgImage(), x + w - iw, y);
                                    return;
                                case -94:
                                    g.drawImage(style.getBgImage(), x + w - iw, y + (h - ih));
                                    return;
                                case -93:
                                    g.drawImage(style.getBgImage(), x, y + (h / 2 - ih / 2));
                                    return;
                                case -92:
                                    g.drawImage(style.getBgImage(), x + w - iw, y + (h / 2 - ih / 2));
                                    return;
                                case -91:
                                    g.drawImage(style.getBgImage(), x + (w / 2 - iw / 2), y + (h / 2 - ih / 2));
                            }

                    }
                }
            }
        }
    }
}
