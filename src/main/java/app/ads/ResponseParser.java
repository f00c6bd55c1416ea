package app.ads;

/**
 * Parser made by AdUtil.createParser.
 */
public final class ResponseParser {
}
