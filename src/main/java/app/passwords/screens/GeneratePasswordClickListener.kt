/*
 * Generates a password when the button is clicked. It reads the requested length and the three
 * checkboxes from the fragment, builds a character pool, and draws each position from it with
 * SecureRandom. It then shows the result and bumps the fragment's generateCount, which the
 * fragment reads for its defaults and ad. It also reveals the floating button, rebinding its
 * listener to the string just made.
 */
package app.passwords.screens

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.passwords.actions.AppActions
import app.passwords.actions.PasswordClickListener
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

internal class GeneratePasswordClickListener(
    private val fragment: PasswordGeneratorFragment,
    private val resultView: TextView,
    private val floatingButton: FloatingActionButton
) : View.OnClickListener {

    override fun onClick(view: View) {
        // An empty or non-numeric length counts as zero; zero or a negative value gives an empty
        // range and an empty password.
        val length = fragment.nrCharacter.text.toString().toIntOrNull() ?: 0
        // The pool is digits, then letters, then symbols, so with all boxes checked it holds 10 +
        // 52 + 17 = 79 characters. Each position is drawn uniformly with repetition, so a length
        // of 16 gives 16 independent picks.
        var characters: String =
            if (fragment.checkNumbers.isChecked) "0123456789" else ""
        if (fragment.checkLeters.isChecked) characters += "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        if (fragment.checkSymbols.isChecked) characters += "!@#\$%^&*()-=+?çÇ€"

        var generatedString = ""
        if (characters.isEmpty()) {
            AppActions.showMessage(
                fragment.context as Activity,
                "Selecione no mínimo 1 caixa para poder gerar password"
            )
        } else {
            // Passwords are secrets, so pick their characters with a cryptographic source
            val random = SecureRandom().asKotlinRandom()
            generatedString =
                (1..length)
                    .map { characters.random(random) }
                    .joinToString("")
        }
        // An empty result leaves the previously shown text in the view.
        if (generatedString != "") {
            resultView.text = generatedString
        }

        // The count rises on every click, including clicks that produced nothing.
        fragment.generateCount++
        floatingButton.visibility = View.VISIBLE
        floatingButton.alpha = 0.75f
        floatingButton.setOnClickListener(
            PasswordClickListener(
                fragment,
                generatedString,
                1
            )
        )
    }
}
