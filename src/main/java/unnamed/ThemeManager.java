package unnamed;

import java.util.Hashtable;

/**
 * Holds the theme in use and makes the styles of components from it. A theme maps
 * "UIID.property" to a value: fgColor and bgColor as hex RGB, padding and margin as a number of
 * pixels. A selected style ("UIID.sel") takes what it lacks from the plain one.
 */
public final class ThemeManager {

	private static final ThemeManager instance = new ThemeManager();

	private Hashtable theme = new Hashtable();

	private ThemeManager() {
	}

	public static ThemeManager getInstance() {
		return instance;
	}

	public final void applyTheme(Hashtable theme) {
		this.theme = theme;
	}

	/** The theme in use. */
	public final Hashtable getLookAndFeel() {
		return theme;
	}

	final WidgetStyle getStyle(String uiid) {
		WidgetStyle style = new WidgetStyle();
		String plain = uiid.endsWith(".sel") ? uiid.substring(0, uiid.length() - 4) : uiid;
		String fg = value(uiid, plain, "fgColor");
		String bg = value(uiid, plain, "bgColor");
		String padding = value(uiid, plain, "padding");
		String margin = value(uiid, plain, "margin");
		if (fg != null)
			style.setFgColor(Integer.parseInt(fg, 16));
		if (bg != null)
			style.setBgColor(Integer.parseInt(bg, 16));
		if (padding != null) {
			int p = Integer.parseInt(padding);
			style.setPadding(p, p, p, p);
		}
		if (margin != null) {
			int m = Integer.parseInt(margin);
			style.setMargin(m, m, m, m);
		}
		return style;
	}

	private String value(String uiid, String plain, String property) {
		String value = (String) theme.get(uiid + "." + property);
		return value != null ? value : (String) theme.get(plain + "." + property);
	}
}
