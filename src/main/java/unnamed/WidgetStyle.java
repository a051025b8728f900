/*
 * Holds the drawing attributes of one widget and reports each real change. A setter acts only when
 * the new value differs from the current one. It stores the value, ORs that attribute's bit into
 * changedFlags and calls fireChange, which clears roundRectCache and passes the property name and this
 * style to any listeners. changedFlags gathers bits until resetChanges; the nonUI variants skip
 * the bit but still notify. Padding and margin arrays are indexed 0 top, 1 left, 2 bottom, 3
 * right, while setPadding and setMargin take top, bottom, left, right.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds the visual attributes of a widget: foreground and background colors, font,
 * background image, type and alignment, padding, margin, border and transparency.
 * Registered listeners are notified whenever one of these attributes changes.
 */
public final class WidgetStyle {

    /**
     * Biến color cho phép đặt text color của widget
     * @see #setFgColor(int)
     */
    private int fgColor = 0x000000;
    
    /**
     * Biến color cho phép đặt background color của widget
     * @see #setBgColor(int)
     */
    private int bgColor = 0xffffff;
    
    /**
     * Font của widget
     * @see #setFont(Font)
     */
    private Font font = Font.getDefault();
    
    /**
     * Background image cho widget
     * @see #setBgImage(Image) 
     */
    private Image bgImage;
    
    /**
     * Both arrays start at zero; the public constructor then sets padding to 3 and margin to 2 on
     * every side.
     */
    private int[] padding = new int[4];
    private int[] margin = new int[4];
    
    /**
     * biến transparency của widget, 0 mean hoàn toàn clear, 255 hoàn toàn solid
     * @see #setTransparency(int) 
     */
    private byte transparency = (byte)0xff;
    
    /**
     * Only stored and returned. Setting it fires no change, and the copy constructor does not
     * carry it over.
     */
    private Container parent;
    
    public final byte getBackgroundType() {
        return bgType;
    }

    public final byte getBackgroundAlignment() {
        return bgAlign;
    }
    
    /**
     * Changed through setBgType and setBgAlign, which use bits 0x800 and 0x1000. The copy
     * constructor assigns them directly without setting a bit.
     */
    private byte bgType = 1;
    private byte bgAlign = -95;

    /**
     * Lưu giữ border được sử dụng bởi widget
     * 
     * @see #getBorder() 
     */
    private BorderStyle border = null;
    
    /**
     * Extra drawing values, read by position: indexes 0 and 1 as Integer colors, and 2 to 4 as
     * Float. A getter returns its default when the array is too short; an element of the wrong
     * type throws ClassCastException at the cast.
     */
    private Object[] values;

    // bit flags of the attributes changed since the last reset
    private short changedFlags;
    
    /**
     * listeners
     */
    private ListenerList listeners;
    
    /**
     * Black text on white, the default font and full opacity come from the field initializers.
     * changedFlags is cleared afterwards because the two setters just set the padding and margin
     * bits.
     */
    public WidgetStyle() {
        setPadding(3, 3, 3, 3);
        setMargin(2, 2, 2, 2);
        changedFlags = 0;
    }

    /**
     * Creates a copy of the given style
     * 
     */
    public WidgetStyle(WidgetStyle s) {
        // Goes through the private constructor, which first runs the public one and then assigns
        // colors, font, transparency and image directly, so none of these sets a bit. Transparency
        // comes from getBgTransparency, so a source with a rectangular or tinted image
        // gives a copy whose transparency is 0xff.
        this(s.fgColor, s.bgColor, s.font, s.getBgTransparency(), s.bgImage);
        // Reading indexes 0, 2, 1, 3 turns the stored top, left, bottom, right order back into
        // setPadding's argument order. For example, stored {3,4,5,6} is passed as (3,5,4,6).
        setPadding(s.padding[0], s.padding[2], s.padding[1], s.padding[3]);
        setMargin(s.margin[0], s.margin[2], s.margin[1], s.margin[3]);
        // The border is shared by reference; listeners and parent are not copied.
        setBorder(s.border);
        changedFlags = 0;
        
        bgType = s.bgType;
        bgAlign = s.bgAlign;
        // The array is copied, so later writes into the source's array do not show in the copy,
        // though the elements themselves are shared.
        if(s.values != null) {
            values = new Object[s.values.length];
            System.arraycopy(s.values, 0, values, 0, values.length);
        }
    }

    private WidgetStyle(int fgColor, int bgColor, Font font, byte transparency, Image bgImage) {
        this();
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.font = font;
        this.transparency = transparency;
        this.bgImage = bgImage;
    }

    /**
     * gets the background color
     *
     */
    public final int getBgColor() {
        return bgColor;
    }

    /**
     * gets the background image or null if none exists
     *
     */
    public final Image getBgImage() {
        return bgImage;
    }

    /**
     * @return the first stored value, or white when fewer than two values are set
     */
    public final int getBackgroundGradientStartColor() {
        if(values != null && values.length > 1) {
            return (Integer)values[0];
        }
        return 0xffffff;
    }

    /**
     * @return the second stored value, or black when fewer than two values are set
     */
    public final int getBackgroundGradientEndColor() {
        if(values != null && values.length > 1) {
            return (Integer)values[1];
        }
        return 0x000000;
    }
    
    /**
     * Defaults to 0.5f unless values has at least three entries; getBackgroundGradientRelativeY
     * needs four and getBackgroundGradientRelativeSize five.
     */
    public final float getBackgroundGradientRelativeX() {
        if(values != null && values.length > 2) {
            return (Float)values[2];
        }
        return 0.5f;
    }
    
    public final float getBackgroundGradientRelativeY() {
        if(values != null && values.length > 3) {
            return (Float)values[3];
        }
        return 0.5f;
    }

    public final float getBackgroundGradientRelativeSize() {
        if(values != null && values.length > 4) {
            return (Float)values[4];
        }
        return 1f;
    }

    /**
     * gets the color used to draw text
     *
     */
    public final int getFgColor() {
        return fgColor;
    }

    /**
     * Gets the font for this style
     *
     */
    public final Font getFont() {
        return font;
    }

    /**
     * sets the background color
     *
     */
    public final void setBgColor(int bgColor) {
        if (this.bgColor != bgColor) {
            this.bgColor = bgColor;
            changedFlags |= 0x2;
            fireChange("bgColor");
        }
    }

    /**
     * sets the background image
     *
     */
    public final void setBgImage(Image bgImage) {
        setBgImage(bgImage, false);
    }
    
    public final void setBgType(byte type) {
        if (this.bgType != type) {
            this.bgType = type ;
            changedFlags |= 0x800;
            fireChange("bgType");
        }
    }    

    public final void setBgAlign(byte align) {
        if (this.bgAlign != align) {
            this.bgAlign = align ;
            changedFlags |= 0x1000;
            fireChange("bgAlign");
        }
    }

    /**
     * sets the color used for the Foreground
     *
     */
    public final void setFgColor(int fgColor) {
        if (this.fgColor != fgColor) {
            this.fgColor = fgColor;
            changedFlags |= 0x1;
            fireChange("fgColor");
        }
    }

    /**
     * Sets the Font for this style
     * 
     * @param font 
     */
    public final void setFont(Font font) {
        // Null to a font, a font to a different font, and a font to null all count as changes;
        // null to null does not. Font.equals compares only ascent, baseline and descent, so a font
        // with the same three metrics is treated as unchanged and is not stored.
        if (this.font == null && font != null || this.font != null && !this.font.equals(font)) {
            this.font = font;
            changedFlags |= 0x10;
            fireChange("font");
        }
    }
    
    /**
     * Helper method to return the transparency to use, 
     * This method returns -1 when the background image makes the transparency setting irrelevant
     */
    public final byte getBgTransparency() {
        // The transparency field itself is left untouched, so removing or replacing the image
        // brings the stored value back.
        if(bgImage != null && (bgImage.isRectangular() || bgImage.isTinted())) {
            return (byte)0xff;
        }
        return transparency;
    }

    /**
     * Sets the alpha for this style 0-255
     *
     */
    public final void setTransparency(int alpha) {
        setTransparency(alpha, false);
    }

    /**
     * sets the padding of this component
     */
    public final void setPadding(int top, int bottom, int left, int right) {
        // Every side is checked before the array is touched, so an exception leaves the previous
        // padding intact.
        if(top < 0 || left < 0 || bottom < 0 || right < 0) {
            throw new IllegalArgumentException("padding cannot be negative");
        }
        // sides are stored as 0 = top, 1 = left, 2 = bottom, 3 = right
        if(padding[0] != top || padding[2] != bottom ||
                padding[1] != left || padding[3] != right) {
            padding[0] = top;
            padding[2] = bottom;
            padding[1] = left;
            padding[3] = right;
            changedFlags |= 0x100;
            fireChange("padding");
        }
    }

    /**
     * sets the margin of this component
     */
    public final void setMargin(int top, int bottom, int left, int right) {
        if(top < 0 || left < 0 || bottom < 0 || right < 0) {
            throw new IllegalArgumentException("margin cannot be negative");
        }
        if(margin[0] != top || margin[2] != bottom ||
                margin[1] != left || margin[3] != right) {
            margin[0] = top;
            margin[2] = bottom;
            margin[1] = left;
            margin[3] = right;
            changedFlags |= 0x200;
            fireChange("margin");
        }
    }

    /**
     * Sets the margin of the given side of this component
     * 
     * @param side the side to set, 0 = top, 1 = left, 2 = bottom, 3 = right
     * @param margin the margin in pixels, must not be negative
     */
    public final void setMarginSide(int side, int margin) {
        setMarginSide(side, margin, false);
    }
    
    
    /**
     * Gets the margin of the given side, swapping left and right when rtl is true
     * 
     * @param side 0 = top, 1 = left, 2 = bottom, 3 = right
     * @return the margin side in pixels
     */
    public final int getMarginFor(boolean rtl, int side) {
        if(side < 0 || side > 3) {
            throw new IllegalArgumentException("wrong orientation " + side);
        }
        // With rtl true, left and right trade places while top and bottom never swap. After
        // setMargin(2, 2, 5, 7), getMarginFor(true, 1) returns margin[3], which is 7.
        if(rtl) {
            switch(side) {
                case 1:
                    side = 3;
                    break;
                case 3:
                    side = 1;
                    break;
            }
        }
        return margin[side];
    }
    
    /**
     * Gets the padding of the given side, swapping left and right when rtl is true
     * 
     * @param side 0 = top, 1 = left, 2 = bottom, 3 = right
     * @return the padding side in pixels
     */
    public final int getPaddingFor(boolean rtl, int side) {
        if(side < 0 || side > 3) {
            throw new IllegalArgumentException("wrong orientation " + side);
        }
        if(rtl) {
            switch(side) {
                case 1:
                    side = 3;
                    break;
                case 3:
                    side = 1;
                    break;
            }
        }
        return padding[side];
    }    

    /**
     * Gets the padding of the given side in left-to-right orientation
     * 
     * @param side 0 = top, 1 = left, 2 = bottom, 3 = right
     * @return the padding side in pixels
     */
    public final int getPadding(int side) {
        ThemeManager.getInstance().getLookAndFeel();
        // Always passes rtl false, so side 1 gives the left padding.
        return getPaddingFor(false, side);
    }    
    
    /**
     * Gets the margin of the given side in left-to-right orientation
     * 
     * @param side 0 = top, 1 = left, 2 = bottom, 3 = right
     * @return the margin side in pixels
     */
    public final int getMargin(int side) {
        ThemeManager.getInstance().getLookAndFeel();
        return getMarginFor(false, side);
    }    

    /**
     * Sets the background image
     *
     * @param bgImage the image to set
     * @param nonUI if true the change is not recorded in the changed flags
     */
    public final void setBgImage(Image bgImage, boolean nonUI) {
        
        // Images are compared by reference, so a distinct image object counts as a change even if
        // it shows the same picture.
        if(this.bgImage != bgImage) {
            this.bgImage = bgImage;
            if(!nonUI) {
                changedFlags |= 0x20;
            }
            fireChange("bgImage");
        }
    }

    /**
     * Keeps the caller's array itself, so later writes into it change what the getters return. No
     * bit is set and no listener is told.
     */
    final void setValues(Object[] values) {
        this.values = values;
    }

    /**
     * Sets the transparency of this style
     * 
     * @param alpha value 0-255
     * @param nonUI not used, the change is always recorded in the changed flags
     */
    private void setTransparency(int alpha, boolean nonUI) {
        if(alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("valid values are between 0-255");
        }
        
        // alpha is range-checked before the cast, so each of the 256 values maps to its own byte:
        // 255 is stored as -1 and 200 as -56. Comparing bytes therefore still detects every
        // change.
        if(this.transparency != (byte)alpha) {
            this.transparency = (byte)alpha;
            changedFlags |= 0x80;
            fireChange("transparency");
        }
    }

    /**
     * Sets the margin of the given side of this component
     * 
     * @param side the side to set, 0 = top, 1 = left, 2 = bottom, 3 = right
     * @param margin the margin in pixels, must not be negative
     * @param nonUI if true the change is not recorded in the changed flags
     */
    public final void setMarginSide(int side, int margin, boolean nonUI) {
        if(side < 0 || side > 3) {
            throw new IllegalArgumentException("wrong orientation " + side);
        }
        if(margin < 0) {
            throw new IllegalArgumentException("margin cannot be negative");
        }
        // nonUI only keeps 0x200 out of changedFlags; listeners hear "margin" either way.
        if(this.margin[side] != margin) {
            this.margin[side] = margin;
            if(!nonUI) {
                changedFlags |= 0x200;
            }
            fireChange("margin");
        }
    }
    
    /**
     * Cleared by every fireChange before the listener check, so anything cached from this style is
     * dropped on each change even when no one listens.
     */
    WeakReference roundRectCache;
    private void fireChange(String propertyName) {
        roundRectCache = null;
        if(listeners == null) {
            return;
        }
        listeners.fireStyleChangeEvent(propertyName, this);
    }
    
    /**
     * add a change listener to this styles updates
     */
    public final void addListener(Listener listener) {
        // The list is created on the first addListener. Until then fireChange returns right after
        // clearing roundRectCache.
        if(listeners == null) {
            listeners = new ListenerList();
        }
        listeners.addListener(listener);
    }
    
    /**
     * remove a change listener to this styles updates
     */
    public final void removeListener(Listener listener) {
        if(listeners != null) {
            listeners.removeListener(listener);
        }
    }

    /**
     * Clears the changed flags.
     * 
     */
    final void resetChanges() {
        // Clearing notifies no one; bits set after this call show only later changes.
        changedFlags = 0;
    }

    /**
     * Sets the border for a component
     *
     * @param border the border object
     */
    public final void setBorder(BorderStyle border) {
        // Uses the same change test as setFont but with Border.equals; the new border is stored by
        // reference.
        if (this.border == null && border != null || this.border != null && !this.border.equals(border)) {
            this.border = border;
            changedFlags |= 0x400;
            fireChange("border");
        }
    }
    
    /**
     * Get the current border object
     *
     * @return the border object
     */
    public final BorderStyle getBorder() {
        return border;
    }

    public final Container getParent() {
        return parent;
    }

    public final void setParent(Container parent) {
        this.parent = parent;
    }
    
    
    

    private Painter bgPainter;

    /** The painter of the background: FillPainter, set by the component the style belongs to. */
    public final Painter getBgPainter() {
        return bgPainter;
    }

    final void setBgPainter(Painter painter) {
        bgPainter = painter;
    }

}
