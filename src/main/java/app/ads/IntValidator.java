package app.ads;

/**
 * Says whether an int is one of the accepted types.
 */
public interface IntValidator {
    /**
     * Which values count as valid is up to the implementation.
     */
    boolean isValidType(int type);
}
