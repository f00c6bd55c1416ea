/*
 * Holds one ServiceProvider, fixed at construction.
 */
package app.ads;

public final class ProviderHolder {
    public final ServiceProvider provider;

    public ProviderHolder(ServiceProvider provider) {
        this.provider = provider;
    }
}
