package app.passwords.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.passwords.screens.DeleteKeyClickListener;
import app.passwords.screens.DismissClickListener;
import app.passwords.screens.SavedPasswordsFragment;

import eu.soltevo.passwordGenerator.R;

/**
 * Asks to confirm the delete of a saved entry; DeleteKeyClickListener deletes it.
 */
public final class DeletePasswordClickListener implements View.OnClickListener {
    public final SavedPasswordsFragment fragment;
    public final PassEntry entry;
    public final PassAdapter adapter;

    public DeletePasswordClickListener(SavedPasswordsFragment fragment, PassEntry entry, PassAdapter adapter) {
        this.fragment = fragment;
        this.entry = entry;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException when the adapter's context is not an Activity.
        Activity activity = (Activity) adapter.context;
        // Rebinds the fragment's list views from the activity so the delete refreshes the list
        // that is on screen.
        fragment.setRecyclerView(activity.findViewById(R.id.rvItemsList));
        // findViewById returns null when the layout lacks the view, and null is passed on as is.
        fragment.setNoRecordsView(activity.findViewById(R.id.tvNoRecordsAvailable));
        // Nothing is deleted here: only "yes" runs DeleteKeyClickListener, and "no" just closes
        // the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.eliminar_chave)
                .setMessage(entry.title)
                .setPositiveButton(R.string.sim, new DeleteKeyClickListener(activity, entry, fragment))
                .setNegativeButton(R.string.nao, DismissClickListener.INSTANCE)
                .show();
    }
}
