package app.ads;

/**
 * Marks a handler of shared objects; no members are called on it.
 */
public interface ObjectHandler {
}
