/*
 * Handles a dialog's confirm button by deleting one saved password row, selected by the entry's
 * id. The activity, the entry and the fragment are captured by the constructor. onClick opens a
 * new database helper, runs the delete and closes the database. It then shows a toast, reloads the
 * fragment's list and empty-state view, and closes the dialog.
 */
package app.passwords.screens;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import eu.soltevo.passwordGenerator.R;

import util.Checks;

import app.passwords.actions.AppActions;
import app.passwords.actions.PassDatabaseHelper;
import app.passwords.actions.PassEntry;

public final class DeleteKeyClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PassEntry model;
    public final SavedPasswordsFragment fragment;

    @Override
    public final void onClick(DialogInterface di, int which) {
        Activity activity = this.activity;
        PassEntry model = this.model;
        SavedPasswordsFragment fragment = this.fragment;
        Checks.checkNotNull(activity, "$contexto");
        Checks.checkNotNull(model, "$drawModelClass");
        Checks.checkNotNull(fragment, "this$0");
        SQLiteOpenHelper helper = new PassDatabaseHelper(activity);
        int id = model.id;
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        new ContentValues().put("_id", id);
        // The where clause is built from the integer id, so it matches only that row; delete
        // returns how many rows it removed.
        int deletedRows = writableDatabase.delete("PassTable", "_id=" + id, null);
        writableDatabase.close();
        // delete returns 0 or more, so this branch runs whenever the call returns, including when
        // no row matched.
        if (deletedRows > -1) {
            AppActions.showToast(activity, activity.getString(R.string.chave_eliminada_sucesso));
            fragment.refreshList(activity, fragment.getRecyclerView(), fragment.getNoRecordsView());
        }
        // Runs on every path, so the dialog closes whether or not the branch above ran.
        di.dismiss();
    }

    public DeleteKeyClickListener(Activity activity, PassEntry model, SavedPasswordsFragment fragment) {
        this.activity = activity;
        this.model = model;
        this.fragment = fragment;
    }
}
