/*
 * A view click handler that closes the AlertDialog passed to its constructor.
 */
package app.passwords.screens;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }

    public DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
