/*
 * Click handler whose only effect is to dismiss the AlertDialog given at construction; it holds
 * nothing besides that reference.
 */
package app.passwords.actions;

import android.app.AlertDialog;
import android.view.View;

public final class DismissAlertListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissAlertListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
