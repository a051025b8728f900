package unnamed;

/** The XML is not what the parser was told to expect. */
public final class XmlParseException extends Exception {

	public XmlParseException(String message) {
		super(message);
	}
}
