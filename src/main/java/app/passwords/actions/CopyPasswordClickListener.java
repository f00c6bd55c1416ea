/*
 * Copies a saved entry's password to the clipboard and shows a toast saying so. onClick gets the
 * activity from the adapter and passes it to the static copy. PasswordClickListener calls copy
 * directly for a freshly generated password.
 */
package app.passwords.actions;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import eu.soltevo.passwordGenerator.R;

/**
 * Copies a saved entry's password to the clipboard and says so.
 */
public final class CopyPasswordClickListener implements View.OnClickListener {
    public final PassAdapter adapter;
    public final PassEntry entry;

    public CopyPasswordClickListener(PassAdapter adapter, PassEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context must be an Activity, or the cast throws ClassCastException.
        copy((Activity) adapter.context, entry.password);
    }

    public static void copy(Activity activity, String password) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with the label "password", and it replaces whatever clip was
        // there before.
        clipboard.setPrimaryClip(ClipData.newPlainText("password", password));
        AppActions.showToast(activity, activity.getString(R.string.password_copiada));
    }
}
