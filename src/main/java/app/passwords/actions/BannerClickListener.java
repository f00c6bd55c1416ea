/*
 * Click handler for a banner that opens its url through AppActions.openYoutube when target equals
 * "youtube", and through openUrl for any other target.
 */
package app.passwords.actions;

import android.content.Context;
import android.view.View;

import util.Checks;

public final class BannerClickListener implements View.OnClickListener {
    public final Context context;
    public final String url;
    public final String target;

    public BannerClickListener(String target, Context context, String url) {
        this.target = target;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // The context must be non-null before either open call receives it.
        Checks.requireNotNullParam(context, "$context");
        if (Checks.areEqual(target, "youtube")) {
            AppActions.INSTANCE.openYoutube(context, url);
        } else {
            AppActions.INSTANCE.openUrl(context, url);
        }
    }
}
