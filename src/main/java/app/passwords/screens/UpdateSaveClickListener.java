/*
 * Handles the save button of an edit dialog. It reads the title and password fields and writes
 * them, with the entry's stored date, to the row whose _id matches the entry. It then refreshes
 * the saved list and closes the dialog. If the password or date is empty, it skips the write and
 * shows an error toast instead. A new database helper is created on each click, and its database
 * is closed right after the update.
 */
package app.passwords.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;

import eu.soltevo.passwordGenerator.R;

import util.Checks;

import app.passwords.actions.AppActions;
import app.passwords.actions.PassDatabaseHelper;
import app.passwords.actions.PassEntry;

public final class UpdateSaveClickListener implements View.OnClickListener {
    public final EditText titleField;
    public final PassEntry model;
    public final EditText passField;
    public final Activity activity;
    public final SavedPasswordsFragment fragment;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        EditText titleField = this.titleField;
        PassEntry model = this.model;
        EditText passField = this.passField;
        Activity activity = this.activity;
        SavedPasswordsFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        Checks.checkNotNull(model, "$passModelClass");
        Checks.checkNotNull(activity, "$contexto");
        Checks.checkNotNull(fragment, "this$0");
        String title = titleField.getText().toString();
        // The date comes from the stored entry, not the dialog, so an edit keeps the original
        // date.
        String date = model.date;
        String password = passField.getText().toString();
        SQLiteOpenHelper helper = new PassDatabaseHelper(activity);
        // An empty title is allowed; only an empty date or password blocks the save.
        if (date.length() > 0 && password.length() > 0) {
            int id = model.id;
            Checks.checkNotNull(title, "title");
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("pass", password);
            values.put("date", date);
            // Rewrites the title, pass and date columns of the one row with this id; the call
            // returns 0 if no such row exists.
            int updatedRows = writableDatabase.update("PassTable", values, "_id=" + id, null);
            writableDatabase.close();
            // update returns 0 or more, so the refresh and toast follow every update call that
            // returns.
            if (updatedRows > -1) {
                fragment.refreshList(activity, fragment.getRecyclerView(), fragment.getNoRecordsView());
                AppActions.showToast(activity, activity.getString(R.string.chave_guardada));
                dialog.dismiss();
            }
        } else {
            AppActions.showToast(activity, activity.getString(R.string.chave_nao_pode_ser_vazia));
        }
        // Reached on both paths, so the dialog also closes after the empty-input toast.
        dialog.dismiss();
    }

    public UpdateSaveClickListener(EditText titleField, PassEntry model, EditText passField, Activity activity, SavedPasswordsFragment fragment, AlertDialog dialog) {
        this.titleField = titleField;
        this.model = model;
        this.passField = passField;
        this.activity = activity;
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
