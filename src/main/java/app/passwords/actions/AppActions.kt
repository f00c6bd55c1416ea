package app.passwords.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.view.MenuItem
import android.widget.Toast
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import eu.soltevo.passwordGenerator.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's shared actions: messages, links, sharing, preferences and the banner.
 */
object AppActions {
    /**
     * Every preference read and write in this object uses this one file.
     */
    private const val PREFERENCES = "app_eu.example.passwordGenerator"

    /** Closes the app: finishes the activity's task. */
    @JvmStatic
    fun exitApp(activity: Activity) {
        // Unlike finish(), this also removes the task from the recent-apps list.
        activity.finishAndRemoveTask()
    }

    /** Shows the text in a Snackbar over the activity's content. */
    @JvmStatic
    fun showMessage(activity: Activity, text: String) {
        // android.R.id.content is the activity's content root, so the Snackbar finds a parent in
        // any layout.
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show()
    }

    /** Shows the text in a Toast. */
    @JvmStatic
    fun showToast(activity: Activity, text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    /** Whether the configuration is in night mode. */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** Loads a banner into the AdView. */
    @JvmStatic
    fun loadAd(adView: AdView, context: Context) {
        adView.loadAd(context)
    }

    /** Today's date as day/month/year. */
    @JvmStatic
    fun currentDate(): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())

    /** Whether a network connection is up. */
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which gives false.
        return networkInfo != null && networkInfo.isConnected
    }

    /** No purchase code exists, so the app always runs unpaid. */
    fun isAdFree(): Boolean = false

    /** Reads the preference NrOpens: true once the app has been opened online ten times or more. */
    fun hasGoodReviews(activity: Activity): Boolean =
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt("NrOpens", 0) >= 10

    fun shareApp(activity: Activity) {
        runContextAction(activity)
    }

    /** Shares the app's store link through a chooser. */
    fun runContextAction(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
        // createChooser always shows the picker, even when a default share target is set.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.partilhar)))
    }

    /** The menu has no item beyond those MainActivity handles. */
    fun onOptionsItemSelected(item: MenuItem): Boolean = false

    fun openUrl(context: Context, url: String) {
        // Uri.parse does not validate; with no handler, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the link in the YouTube app where it is installed, else as a plain link. */
    fun openYoutube(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.google.android.youtube")
        // setPackage limits the intent to that one app; resolveActivity is null when it can't
        // handle the link.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            openUrl(context, url)
        }
    }

    /** Reads the preference themeMode: true while no theme mode has been kept. */
    fun isReady(context: Context): Boolean =
        !context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).contains("themeMode")

    /** Writes the mode to the preference themeMode. */
    fun setThemeMode(context: Context, mode: Int) {
        // commit writes to storage before returning, unlike apply; its result is not checked.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt("themeMode", mode).commit()
    }
}
