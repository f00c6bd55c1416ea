/*
 * Shows the password generator screen. The length field and the three checkboxes are public
 * lateinit fields that GeneratePasswordClickListener reads on each click. The fragment hands that
 * listener the result TextView and the floating button. generateCount lives on the fragment
 * instance, so a view recreated for the same instance sees earlier clicks, and this decides both
 * the defaults and whether the ad banner appears. The view fields are only usable after
 * onCreateView has run.
 */
package app.passwords.screens

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import eu.soltevo.passwordGenerator.R
import app.passwords.actions.AppActions

class PasswordGeneratorFragment : Fragment() {
    lateinit var constraintLayout: ConstraintLayout
    /**
     * This is incremented by GeneratePasswordClickListener and read only when the view is created.
     */
    var generateCount: Int = 0
    lateinit var nrCharacter : EditText
    lateinit var checkNumbers : CheckBox
    lateinit var checkLeters : CheckBox
    lateinit var checkSymbols : CheckBox

    @SuppressLint("ResourceType", "ResourceAsColor", "Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_generate_draws, container, false)
        // This cast throws if the fragment's context is not an Activity.
        val context = context as Activity

        val opAnimation =
            AnimationUtils.loadAnimation(context, R.anim.alpha_animation_splashscreen)

        nrCharacter = inflate.findViewById(R.id.editTextNumber)
        val password: TextView = inflate.findViewById(R.id.password)
        checkNumbers = inflate.findViewById(R.id.checkNumbers)
        checkLeters = inflate.findViewById(R.id.checkLeters)
        checkSymbols = inflate.findViewById(R.id.checkSymbols)
        val adView: AdView = inflate.findViewById(R.id.adView)
        val floatingActionButton: FloatingActionButton = inflate.findViewById(R.id.fab)
        constraintLayout = inflate.findViewById(R.id.constraintLayout)

        if (!AppActions.isDarkTheme(context)) {
            constraintLayout.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        } else {
            constraintLayout.setBackgroundColor(resources.getColor(R.color.colorPrimaryDark))
        }

        // Numbers and letters are checked again on every view creation. Symbols are left as the
        // layout sets them.
        checkNumbers.isChecked = true
        checkLeters.isChecked = true

        // At count 0 the length defaults to 16 and the floating button is hidden, since nothing
        // has been generated to act on. Counts 1 to 9 match neither branch, so neither the length
        // nor the button visibility is set here.
        if (generateCount == 0) {
            nrCharacter.setText("16")
            floatingActionButton.visibility = View.GONE
        } else if (generateCount >= 10) {
            // The banner is only shown after ten or more generations
            adView.visibility = View.VISIBLE
            AppActions.loadAd(adView, context)
        }

        val gerar: Button = inflate.findViewById(R.id.newGame)
        gerar.startAnimation(opAnimation)

        val configuration = resources.configuration
        // A font scale of 1.2 or more strips the button's icons, so a scale of 1.3 shows text
        // only.
        if (configuration.fontScale >= 1.2) {
            gerar.setCompoundDrawables(null, null, null, null)
        }

        gerar.setOnClickListener(
            GeneratePasswordClickListener(
                this,
                password,
                floatingActionButton
            )
        )

        return inflate
    }

    companion object
}
