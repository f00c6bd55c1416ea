/*
 * Saves a new title and password as a row in PassTable together with the current date, then clears
 * the inputs and has the fragment reload its list. The listener reads the fragment's recyclerView
 * and noRecordsView at click time, so the fragment's onCreateView must have assigned them.
 */
package app.passwords.screens

import android.app.Activity
import android.content.ContentValues
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.passwords.actions.AppActions
import app.passwords.actions.PassDatabaseHelper
import eu.soltevo.passwordGenerator.R

internal class SavePasswordClickListener(
    private val fragment: SavedPasswordsFragment,
    private val passwordInput: EditText,
    private val titleInput: EditText
) : View.OnClickListener {

    override fun onClick(view: View) {
        val recyclerView: RecyclerView = fragment.recyclerView
        val noRecordsView: TextView = fragment.noRecordsView
        val current = AppActions.currentDate()
        val title = titleInput.text.toString()
        val pass = passwordInput.text.toString()
        val message: String

        val dbHelper = PassDatabaseHelper(fragment.context as Activity)
        // The title may be empty. Only the password and the date string must be non-empty.
        if (current.isNotEmpty() && pass.isNotEmpty()) {
            val db = dbHelper.writableDatabase
            val contentValues = ContentValues()

            contentValues.put("title", title)
            contentValues.put("pass", pass)
            // The date is fetched again here, not reused from current.
            contentValues.put("date", AppActions.currentDate())

            val rowId = db.insert("PassTable", null, contentValues)
            db.close()

            // SQLiteDatabase.insert returns -1 on failure. In that case the method returns without
            // a message and the inputs keep their text.
            if (rowId <= -1) return
            titleInput.text.clear()
            passwordInput.text.clear()
            fragment.refreshList(fragment.context as Activity, recyclerView, noRecordsView)
            message = fragment.getString(R.string.chave_guardada)
        } else {
            message = fragment.getString(R.string.chave_nao_pode_ser_vazia)
        }
        AppActions.showMessage(fragment.context as Activity, message)
    }
}
