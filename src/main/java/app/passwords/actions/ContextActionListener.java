/*
 * Click handler that forwards its stored context to AppActions.runContextAction.
 */
package app.passwords.actions;

import android.content.Context;
import android.view.View;

import util.Checks;

public final class ContextActionListener implements View.OnClickListener {
    public final Context context;

    public ContextActionListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        AppActions appActions = AppActions.INSTANCE;
        // Fails before runContextAction is reached if the listener was built with a null context.
        Checks.requireNotNull(context);
        appActions.runContextAction(context);
    }
}
