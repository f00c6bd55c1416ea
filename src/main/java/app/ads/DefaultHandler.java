package app.ads;

/**
 * Default handler shared through AdUtil.defaultInstance.
 */
public final class DefaultHandler {
}
