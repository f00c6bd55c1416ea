/*
 * Click handler that dismisses the AlertDialog passed to its constructor and has no other effect;
 * that dialog reference is all it keeps.
 */
package app.passwords.actions;

import android.app.AlertDialog;
import android.view.View;

public final class DismissAlertButtonListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissAlertButtonListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
