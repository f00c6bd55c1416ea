/*
 * Each test starts MainActivity under Robolectric and checks one job of the main screen. The jobs
 * are the toolbar and tabs, counting opens and queuing analytics only when online, showing the
 * donate item from the tenth open, sharing, exiting, the About dialog with its links, and the
 * Drive client built from a sign-in result. Setup clears the captured log and the static ad status
 * before each test, so no result leaks into the next test.
 */
package eu.soltevo.passwordGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import initialization.AdsSdk;

/**
 * The main screen's jobs, each from the start of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The status is static and outlives a test. The offline test expects null, and the online
        // test waits for it to become non-null.
        AdsSdk.status = null;
        ShadowLog.clear();
        // The analytics task runs on the calling thread, so its request is queued before onCreate returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Shared with PasswordScreensTest. Idling the main looper runs all work posted during setup,
     * so callers see the settled screen.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The app's own preferences file, holding the NrOpens counter and the country and uuid that
     * show up in the analytics query.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("app_eu.example.passwordGenerator", Context.MODE_PRIVATE);
    }

    /**
     * True when any message in Robolectric's captured log contains the text, which is how a queued
     * analytics request is detected.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void startShowsToolbarAndBothTabs() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.app_name), activity.binding.toolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.generate_key), activity.binding.tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.chaves_guardadas), activity.binding.tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void onlineStartCountsTheOpenQueuesAnalyticsAndStartsTheAds() throws Exception {
        // Country PT and uuid u-1 must both appear in the logged analytics query below.
        prefs().edit().putString("country", "PT").putString("uuid", "u-1").apply();
        start();
        assertEquals(1, prefs().getInt("NrOpens", 0));
        assertTrue(logged("analytics.php?app=passwordGenerator&version=2.220906.2132&nome_utilizador=35PT&uuid=u-1"));
        // The ad status may be set after start returns, so this polls up to 50 times at 20 ms,
        // about one second, before requiring it.
        for (int i = 0; i < 50 && AdsSdk.status == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(AdsSdk.status);
    }

    @Test
    public void offlineStartCountsNothingAndSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity behaves as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        // Gives any late work time to write prefs, log or set the ad status before the absence
        // checks.
        Thread.sleep(100);
        assertFalse(prefs().contains("NrOpens"));
        assertFalse(logged("analytics"));
        assertNull(AdsSdk.status);
    }

    @Test
    public void donateShowsOnlyFromTheTenthOpen() {
        MainActivity first = start();
        assertFalse(first.menuDonate.isVisible());
        // The next start counts one more open, as the online test shows, which makes NrOpens 10,
        // the first count at which Donate is visible.
        prefs().edit().putInt("NrOpens", 9).apply();
        MainActivity tenth = start();
        assertTrue(tenth.menuDonate.isVisible());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        MainActivity activity = start();
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the intent to share in EXTRA_INTENT, and that intent's EXTRA_TEXT
        // carries the app's store page link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=eu.soltevo.passwordGenerator",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitFinishesTheApp() {
        MainActivity activity = start();
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_exit)));
        assertTrue(activity.isFinishing());
    }

    private AlertDialog openAbout(MainActivity activity) {
        // Selects About and returns the newest dialog Robolectric recorded, which must already be
        // showing.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aboutShowsTheVersionAndItsYoutubeButtonOpensTheChannel() {
        MainActivity activity = start();
        AlertDialog dialog = openAbout(activity);
        assertEquals(activity.getString(R.string.versao_app) + " 2.220906.2132",
                ((TextView) dialog.findViewById(R.id.txt_versao_aplicacao)).getText().toString());
        dialog.findViewById(R.id.youtube).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://www.youtube.com/"));
        // Following the channel link also dismisses the About dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateStartsTheReviewDialogWithItsConfirmation() {
        MainActivity activity = start();
        AlertDialog dialog = openAbout(activity);
        dialog.findViewById(R.id.rate).performClick();
        assertFalse(dialog.isShowing());
        // Advances the main looper's clock by 100 ms, which runs delayed tasks as well as posted
        // ones, before looking for the started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The review is hosted by Play Core's wrapper activity, which receives a confirmation
        // intent and a result receiver as extras.
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getParcelableExtra("confirmation_intent"));
        assertNotNull(intent.getParcelableExtra("result_receiver"));
    }

    @Test
    public void signInWithAnAccountBuildsTheDriveClient() {
        MainActivity activity = start();
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("user@example.com", "com.google"));
        // Saves the account as the default in Google Sign-In's storage, and the result intent
        // below carries the same account.
        Storage.getInstance(activity).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        activity.onActivityResult(700, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        shadowOf(Looper.getMainLooper()).idle();
        GoogleAccountCredential credential =
                (GoogleAccountCredential) activity.driveService.getRequestFactory().getInitializer();
        assertEquals("oauth2: https://www.googleapis.com/auth/drive.file", credential.getScope());
        assertEquals("user@example.com", credential.getSelectedAccountName());
        assertEquals(activity.getString(R.string.app_name), activity.driveService.getApplicationName());
    }

    @Test
    public void signInWithoutAnAccountShowsTheFailure() {
        MainActivity activity = start();
        // An empty intent carries no account, so no Drive client is built and a snackbar reports
        // the failure.
        activity.onActivityResult(700, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.driveService);
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.failGoogleDrive), message.getText().toString());
    }
}
