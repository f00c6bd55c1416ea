package app.ads;

/**
 * Makes a new parser on each call.
 */
public interface ParserFactory {
    /**
     * Returns Object, so callers cast; each call gives a separate parser.
     */
    Object createParser();
}
