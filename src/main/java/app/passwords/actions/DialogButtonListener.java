/*
 * One listener class serving two dialog buttons, chosen by mode. Mode 0 treats first as a Context
 * and second as an AlertDialog, opens a developer page on Google Play and dismisses the dialog.
 * Any other mode treats both objects as EditTexts and clears them.
 */
package app.passwords.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import util.Checks;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Mode decides how first and second are cast in onClick; objects of the wrong type for the
     * mode fail with ClassCastException.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Context context = (Context) first;
                AlertDialog alertDialog = (AlertDialog) this.second;
                AppActions appActions = AppActions.INSTANCE;
                Checks.requireNotNull(context);
                appActions.openUrl(context, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                // The dialog is dismissed only after openUrl returns.
                alertDialog.dismiss();
                return;

            default:
                EditText setTitle = (EditText) first;
                EditText setPass = (EditText) this.second;
                Checks.requireNotNullParam(setTitle, "$setTitle");
                Checks.requireNotNullParam(setPass, "$setPass");
                // setText(null) leaves each input field empty.
                setTitle.setText(null);
                setPass.setText(null);
                return;
        }
    }

    public DialogButtonListener(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
}
