/*
 * Creates a new DefaultHandler on each createHandler call and returns it as a Handler; nothing is
 * cached.
 */
package unnamed;

/**
 * Factory of toolkit-related items.
 */
public final class ToolkitFactory {

    private static ToolkitFactory instance = new ToolkitFactory();

    protected ToolkitFactory() {
    }

    public static Handler createHandler() {
        return new DefaultHandler();
    }
    
}
