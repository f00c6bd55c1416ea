package app.ads;

/**
 * Configuration of an AdViewContainer.
 */
public interface AdContainerConfig {
}
