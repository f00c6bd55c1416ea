/*
 * Shows the saved-password list together with a form for adding an entry. onCreateView binds the
 * views, wires add to SavePasswordClickListener and cancel to DialogButtonListener, and then loads
 * the list. refreshList and queryPasswords are public so listeners can reload the list after
 * database changes. The recyclerView and noRecordsView fields are public because
 * UpdatePasswordClickListener reassigns them from the activity.
 */
package app.passwords.screens

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import java.util.ArrayList
import eu.soltevo.passwordGenerator.R
import app.passwords.actions.DialogButtonListener
import app.passwords.actions.PassAdapter
import app.passwords.actions.PassDatabaseHelper
import app.passwords.actions.PassEntry

class SavedPasswordsFragment : Fragment() {
    /**
     * Reading either field before onCreateView, or before another class assigns it, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var noRecordsView: TextView

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_saved_draws, container, false)
        val adView: AdView = inflate.findViewById(R.id.adView)

        val titleInput: EditText = inflate.findViewById(R.id.editTextTitle)
        val passwordInput: EditText = inflate.findViewById(R.id.editTextPass)
        val addButton: Button = inflate.findViewById(R.id.btn_add)
        val cancelButton: Button = inflate.findViewById(R.id.btn_cancel)

        recyclerView = inflate.findViewById(R.id.rvItemsList)
        noRecordsView = inflate.findViewById(R.id.tvNoRecordsAvailable)

        // The ad banner is always hidden on this screen.
        adView.visibility = View.GONE

        addButton.setOnClickListener(
            SavePasswordClickListener(
                this,
                passwordInput,
                titleInput
            )
        )

        cancelButton.setOnClickListener(
            DialogButtonListener(
                titleInput,
                passwordInput,
                1
            )
        )
        refreshList(context as Activity, recyclerView, noRecordsView)
        return inflate
    }

    fun refreshList(
        context: Activity,
        recyclerView: RecyclerView,
        noRecords: TextView
    ) {
        // The table is read twice: once for the count and once for the adapter. Each call installs
        // a fresh layout manager and adapter, replacing the previous ones.
        if (queryPasswords(context).size > 0) {
            recyclerView.visibility = View.VISIBLE
            noRecords.visibility = View.GONE
            recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = PassAdapter(context, queryPasswords(context))
            recyclerView.adapter = adapter
        } else {
            recyclerView.visibility = View.GONE
            noRecords.visibility = View.VISIBLE
        }

    }

    /**
     * Loads every row of PassTable in cursor order. If rawQuery throws SQLiteException, the method
     * returns an empty list.
     */
    fun queryPasswords(context: Context): ArrayList<PassEntry> {
        val dbPass = PassDatabaseHelper(context)
        val passArray = ArrayList<PassEntry>()

        val db = dbPass.readableDatabase
        val cursor: Cursor?
        try {
            cursor = db.rawQuery("SELECT * FROM PassTable", null)
        } catch (e: SQLiteException) {
            db.execSQL("SELECT * FROM PassTable")
            return ArrayList()
        }

        // An empty table makes moveToFirst return false, so the list comes back empty.
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                val title =
                    cursor.getString(cursor.getColumnIndex("title"))
                val password =
                    cursor.getString(cursor.getColumnIndex("pass"))
                val date =
                    cursor.getString(cursor.getColumnIndex("date"))
                // PassEntry's constructor takes its arguments in the order id, password, date,
                // title, which differs from the column order read above.
                val entry =
                    PassEntry(id, password, date, title)
                passArray.add(entry)
            } while (cursor.moveToNext())
        }
        // The cursor and the database are closed before the list is returned, so callers only ever
        // get plain objects.
        cursor.close()
        db.close()
        return passArray
    }
    companion object

}
