package unnamed;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A pull parser over kxml2. Event types are XmlPull's: 1 end of document, 2 start tag, 3 end tag.
 */
public final class XmlParser {

	private final KXmlParser parser = new KXmlParser();

	public final void setInput(Reader reader) throws XmlParseException {
		try {
			parser.setInput(reader);
		} catch (XmlPullParserException e) {
			throw new XmlParseException(e.getMessage());
		}
	}

	public final void a(Reader reader) throws XmlParseException {
		setInput(reader);
	}

	public final int nextTag() throws XmlParseException, IOException {
		try {
			return parser.nextTag();
		} catch (XmlPullParserException e) {
			throw new XmlParseException(e.getMessage());
		}
	}

	public final int b_3() throws XmlParseException, IOException {
		return nextTag();
	}

	public final int next() throws XmlParseException, IOException {
		try {
			return parser.next();
		} catch (XmlPullParserException e) {
			throw new XmlParseException(e.getMessage());
		}
	}

	public final int a_6() throws XmlParseException, IOException {
		return next();
	}

	public final void require(int type, String namespace, String name) throws XmlParseException, IOException {
		try {
			parser.require(type, namespace, name);
		} catch (XmlPullParserException e) {
			throw new XmlParseException(e.getMessage());
		}
	}

	public final void a(int type, String namespace, String name) throws XmlParseException, IOException {
		require(type, namespace, name);
	}

	public final String getName() {
		return parser.getName();
	}

	public final String b_2() {
		return getName();
	}

	public final String nextText() throws XmlParseException, IOException {
		try {
			return parser.nextText();
		} catch (XmlPullParserException e) {
			throw new XmlParseException(e.getMessage());
		}
	}

	public final String c_2() throws XmlParseException, IOException {
		return nextText();
	}
}
