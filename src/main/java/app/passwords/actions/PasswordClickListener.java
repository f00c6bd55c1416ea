package app.passwords.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.passwords.screens.PasswordGeneratorFragment;

import util.Checks;

/**
 * One listener class for two buttons, chosen by mode; first and second hold different types per
 * mode.
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        // A wrong mode-to-argument pairing fails only here, with a ClassCastException.
        switch (mode) {
            // Mode 0: first is a Context, second the AlertDialog to close after opening the
            // YouTube channel.
            case 0:
                Context context = (Context) first;
                AlertDialog alertDialog = (AlertDialog) this.second;
                // Only context is checked; a null dialog throws at dismiss, after the link has
                // opened.
                Checks.requireNotNull(context);
                AppActions.INSTANCE.openYoutube(context, "https://www.youtube.com/ExampleChannel?sub_confirmation=1");
                alertDialog.dismiss();
                return;

            // Any other mode: first is the generator fragment, second the generated password.
            default:
                PasswordGeneratorFragment fragment = (PasswordGeneratorFragment) first;
                // requireActivity throws IllegalStateException when the fragment is not attached.
                CopyPasswordClickListener.copy(fragment.requireActivity(), (String) this.second);
                return;
        }
    }

    /**
     * The argument order is first, second, mode, which differs from the field order.
     */
    public PasswordClickListener(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
}
