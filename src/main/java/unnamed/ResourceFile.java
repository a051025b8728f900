/*
 * Parses a resource file into named tables of strings, read once from the class path when open is
 * called. read splits the text into lines by hand, turns each bracketed header into a new table
 * and puts each key=value line into the table opened last. Themes and bundles are then fetched by
 * prefixing their names.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The application's resource file: UTF-8 text in sections. "[theme NAME]" starts a theme and
 * "[l10n BUNDLE LOCALE]" a localisation bundle; each line after it is "key=value". Lines that
 * start with '#' and empty lines are skipped.
 */
public final class ResourceFile {

	private final Vector themeNames = new Vector();

	private final Hashtable sections = new Hashtable();

	private ResourceFile() {
	}

	public static ResourceFile open(String path) throws IOException {
		// A path without a leading slash is resolved against this class's package.
		InputStream in = ResourceFile.class.getResourceAsStream(path);
		if (in == null)
			throw new IOException("No resource " + path);
		ResourceFile file = new ResourceFile();
		file.read(new InputStreamReader(in, "UTF-8"));
		in.close();
		return file;
	}

	private void read(InputStreamReader reader) throws IOException {
		Hashtable section = null;
		StringBuffer line = new StringBuffer();
		int ch;
		do {
			ch = reader.read();
			if (ch != '\n' && ch != -1) {
				// Carriage returns are dropped, so lines ending in CR LF read like lines ending in
				// LF.
				if (ch != '\r')
					line.append((char) ch);
				continue;
			}
			String text = line.toString().trim();
			line.setLength(0);
			if (text.length() == 0 || text.charAt(0) == '#')
				continue;
			// A section of the same name met again starts a fresh table that replaces the earlier
			// one.
			if (text.charAt(0) == '[' && text.endsWith("]")) {
				String name = text.substring(1, text.length() - 1).trim();
				section = new Hashtable();
				sections.put(name, section);
				// Only the name after the six-character "theme " prefix is listed.
				if (name.startsWith("theme "))
					themeNames.addElement(name.substring(6));
			} else if (section != null && text.indexOf('=') > 0) {
				int eq = text.indexOf('=');
				// The split is at the first '=', so the value may itself contain '='.
				section.put(text.substring(0, eq).trim(), text.substring(eq + 1).trim());
			}
		} while (ch != -1);
	}

	public final String[] getThemeNames() {
		String[] names = new String[themeNames.size()];
		themeNames.copyInto(names);
		return names;
	}

	public final Hashtable getTheme(String name) {
		return section("theme " + name);
	}

	public final Hashtable getLocalized(String bundle, String locale) {
		return section("l10n " + bundle + " " + locale);
	}

	private Hashtable section(String name) {
		Hashtable section = (Hashtable) sections.get(name);
		// An unknown section gives a new empty table, never null.
		return section == null ? new Hashtable() : section;
	}
}
