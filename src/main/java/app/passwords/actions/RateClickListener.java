/*
 * Rate button handler that schedules a ReviewRequester on the main looper 50 ms later and
 * dismisses its dialog right away.
 */
package app.passwords.actions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Objects;

import util.Checks;

public final class RateClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public RateClickListener(Context context, AlertDialog alertDialog) {
        this.context = context;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Dialog dialog = this.dialog;
        AppActions appActions = AppActions.INSTANCE;
        Checks.requireNotNull(context);
        Objects.requireNonNull(appActions);
        // The request is posted rather than run inline, so dismiss completes first and the review
        // request starts only after this click has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new ReviewRequester(context), 50L);
        dialog.dismiss();
    }
}
