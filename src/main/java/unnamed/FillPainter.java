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


    @Override
    public final void paint(Graphics g, Rectangle r)
    {
        if (delegate != null) {
            if (handler != null) {
                handler.paint(g);
            }
        }
        else {
            WidgetStyle fis = area.currentStyle();
            int x = r.getX();
            int y = r.getY();
            int w = r.getSize().getWidth();
            int h = r.getSize().getHeight();
            if (w > 0 && h > 0) {
                Image i = fis.getBgImage();
                if (i == null) {
                    if (fis.getBackgroundType() >= 6) {
                        switch (fis.getBackgroundType())
                        {
                            case 6:
                                g.fillLinearGradient(fis.getBackgroundGradientStartColor(), fis.getBackgroundGradientEndColor(), x, y, w, h, false);
                                return;
                            case 7:
                                g.fillLinearGradient(fis.getBackgroundGradientStartColor(), fis.getBackgroundGradientEndColor(), x, y, w, h, true);
                                return;
                            case 8:
                                g.fillRadialGradient(fis.getBackgroundGradientStartColor(), fis.getBackgroundGradientEndColor(), x, y, w, h, fis.getBackgroundGradientRelativeX(), fis.getBackgroundGradientRelativeY(), fis.getBackgroundGradientRelativeSize());
                                return;
                            default:
                                g.setColor(fis.getBgColor());
                                g.fillRect(x, y, w, h, fis.getBgTransparency());
                        }
                    }
                    else {
                        g.setColor(fis.getBgColor());
                        g.fillRect(x, y, w, h, fis.getBgTransparency());
                    }

                }
                else {
                    int iw = i.getWidth();
                    int ih = i.getHeight();

                    switch (fis.getBackgroundType())
                    {
                        case 1:
                            if (iw != w || ih != h) {
                                Image scaled = i.scaled(w, h);
                                fis.setBgImage(scaled, true);
                            }

                            g.drawImage(fis.getBgImage(), x, y);
                            return;
                        case 2:
                            for (int xx = 0; xx <= w; xx += iw) {
                                for (int yy = 0; yy <= h; yy += ih) {
                                    g.drawImage(fis.getBgImage(), x + xx, y + yy);
                                }
                            }
                            return;
                        case 3:
                            for (int yy = 0; yy <= h; yy += ih) {
                                g.drawImage(fis.getBgImage(), x, y + yy);
                            }
                            return;
                        case 4:
                            for (int xx = 0; xx <= w; xx += iw) {
                                g.drawImage(fis.getBgImage(), x + xx, y);
                            }
                            return;
                        default:
                            break;
                        case 5:
                            switch (fis.getBackgroundAlignment())
                            {
                                case -95:
                                    g.drawImage(fis.getBgImage(), x + w - iw, y);
                                    return;
                                case -94:
                                    g.drawImage(fis.getBgImage(), x + w - iw, y + (h - ih));
                                    return;
                                case -93:
                                    g.drawImage(fis.getBgImage(), x, y + (h / 2 - ih / 2));
                                    return;
                                case -92:
                                    g.drawImage(fis.getBgImage(), x + w - iw, y + (h / 2 - ih / 2));
                                    return;
                                case -91:
                                    g.drawImage(fis.getBgImage(), x + (w / 2 - iw / 2), y + (h / 2 - ih / 2));
                            }

                    }
                }
            }
        }
    }
}
