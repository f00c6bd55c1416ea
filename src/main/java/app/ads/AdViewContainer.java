/*
 * Groups a target ViewGroup, its config and a context that prefers the application context; the
 * currently contained view starts as null.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

public final class AdViewContainer {
    public final Context appContext;
    public final AdContainerConfig config;
    public final ViewGroup container;
    public ContainedView currentView;

    public AdViewContainer(Context context, ViewGroup container, AdContainerConfig config) {
        // Falls back to the given context when getApplicationContext returns null.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.container = container;
        this.config = config;
        this.currentView = null;
    }
}
