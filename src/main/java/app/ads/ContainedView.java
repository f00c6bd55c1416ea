package app.ads;

/**
 * The view an AdViewContainer currently holds.
 */
public interface ContainedView {
}
