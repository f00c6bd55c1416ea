package app.ads;

/**
 * A provider held by ProviderHolder.
 */
public interface ServiceProvider {
}
