/*
 * Opens an edit dialog for one saved entry, with its title and password fields prefilled from the
 * entry. The save button is wired to UpdateSaveClickListener, which gets the fields, the entry,
 * the activity, the fragment and the dialog. The cancel button only dismisses the dialog. Before
 * the dialog is shown, the fragment's list views are pointed at the activity's current views, so
 * any refresh made through the fragment acts on the visible list.
 */
package app.passwords.actions

import android.app.Activity
import android.app.AlertDialog
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import com.google.android.gms.ads.AdView
import app.passwords.screens.DialogDismissClickListener
import app.passwords.screens.SavedPasswordsFragment
import app.passwords.screens.UpdateSaveClickListener
import eu.soltevo.passwordGenerator.R

class UpdatePasswordClickListener(
    private val savedDrawsFragment: SavedPasswordsFragment,
    private val item: PassEntry,
    private val adapter: PassAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The cast throws ClassCastException unless the adapter was built with an Activity. The
        // activity is needed below for findViewById on its own views.
        val context = adapter.context as Activity
        val mBuilder = AlertDialog.Builder(context)

        mBuilder.setTitle(context.getString(R.string.atualizar_chave))
        mBuilder.setCancelable(true)
        mBuilder.setIcon(R.drawable.ic_baseline_edit_24)

        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_update_draw, null)
        mBuilder.setView(dialogView)

        val editTextUpdateTitle: EditText = dialogView.findViewById(R.id.editTextUpdateTitle)
        val editTextUpdatePass: EditText = dialogView.findViewById(R.id.editTextUpdatePass)
        val btnUpdate: Button = dialogView.findViewById(R.id.btn_update)
        val btnCancel: Button = dialogView.findViewById(R.id.btn_cancel)

        val adView: AdView = dialogView.findViewById(R.id.adView)

        // These assign the fragment's lateinit fields from the activity rather than from the
        // dialog, because the list lives in the activity's layout.
        savedDrawsFragment.recyclerView = context.findViewById(R.id.rvItemsList)
        savedDrawsFragment.noRecordsView = context.findViewById(R.id.tvNoRecordsAvailable)

        btnUpdate.text = context.getString(R.string.atualizar)
        val dialog = mBuilder.create()
        // The window is read after create(). STATE_UNCHANGED leaves the keyboard as it was when
        // the dialog opens.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)

        editTextUpdateTitle.text =
            (Editable.Factory.getInstance()).newEditable(item.title)
        editTextUpdatePass.text =
            (Editable.Factory.getInstance()).newEditable(item.password)
        // Focus starts in the password field.
        editTextUpdatePass.requestFocus()

        btnUpdate.setOnClickListener(
            UpdateSaveClickListener(
                editTextUpdateTitle,
                item,
                editTextUpdatePass,
                context,
                savedDrawsFragment,
                dialog
            )
        )
        btnCancel.setOnClickListener(DialogDismissClickListener(dialog))
        AppActions.loadAd(adView, context)
        if (dialog.window != null) {
            dialog.window!!.attributes.windowAnimations = R.style.SlidingDialogAnimation
        }
        dialog.show()
    }
}
