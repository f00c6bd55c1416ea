/*
 * Click handler that opens the privacy policy web page with a VIEW intent and a scene-transition
 * animation; with a null context the click does nothing.
 */
package app.passwords.actions;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Context context;

    public PrivacyPolicyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://developer.example/assets/politica_privacidade"));
        if (context == null) {
            return;
        }
        // makeSceneTransitionAnimation needs an Activity, so the stored context must be one or the
        // cast throws.
        context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
    }
}
