/*
 * Each test starts MainActivity and then works one of the two tabs through its views. On the
 * generator tab it types a length, ticks sets and taps generate; on the saved-keys tab it saves,
 * lists, copies, edits and deletes entries. Small helpers read back what the user would see:
 * snackbar and toast texts, the clipboard and list rows. Main-looper work is run with idle()
 * before checking results that are posted rather than set at once. Analytics work is swallowed, so
 * only the screens are under test.
 */
package eu.soltevo.passwordGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.stream.Stream;

import app.passwords.screens.PasswordGeneratorFragment;

/**
 * The two tabs' jobs, each from the start of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PasswordScreensTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // No analytics request leaves the test.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        activity = MainActivityTest.start();
    }

    /**
     * Runs every task posted to the main looper, such as a snackbar being shown or a list refresh.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the newest snackbar's text, and throws NullPointerException if no snackbar is present.
     */
    private String snackbar() {
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Returns the first item of the primary clip, and throws NullPointerException if nothing has
     * been copied.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Finds the generator tab by fragment type, not position, and fails the test if that fragment
     * is not attached.
     */
    private View generator() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PasswordGeneratorFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no generator");
    }

    /**
     * Types the length and taps generate, then returns whatever the password field shows, which is
     * still the previous password when generation is refused.
     */
    private String generate(String length) {
        ((EditText) generator().findViewById(R.id.editTextNumber)).setText(length);
        generator().findViewById(R.id.newGame).performClick();
        return ((TextView) generator().findViewById(R.id.password)).getText().toString();
    }

    @Test
    public void generatesAPasswordOfTheTypedLengthFromTheTickedSets() {
        String password = generate("24");
        // The message argument prints the actual password if the pattern does not match.
        assertTrue(password, password.matches("[0-9a-zA-Z]{24}"));
        ((CheckBox) generator().findViewById(R.id.checkLeters)).setChecked(false);
        // With letters unticked, only digits can appear.
        assertTrue(generate("12").matches("[0-9]{12}"));
    }

    @Test
    public void noTickedBoxKeepsThePasswordAndSaysSo() {
        String before = generate("8");
        ((CheckBox) generator().findViewById(R.id.checkNumbers)).setChecked(false);
        ((CheckBox) generator().findViewById(R.id.checkLeters)).setChecked(false);
        // With no set ticked, generation is refused and the previous password stays. The snackbar
        // only appears after idle().
        assertEquals(before, generate("8"));
        idle();
        assertEquals("Selecione no mínimo 1 caixa para poder gerar password", snackbar());
    }

    @Test
    public void anEmptyLengthKeepsThePassword() {
        String before = generate("8");
        // An empty length is refused the same way, leaving the previous password in place.
        assertEquals(before, generate(""));
    }

    @Test
    public void floatingButtonCopiesTheGeneratedPassword() {
        View fab = generator().findViewById(R.id.fab);
        // The copy button stays hidden until a password has been generated.
        assertEquals(View.GONE, fab.getVisibility());
        String password = generate("10");
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        assertEquals(password, clipboard());
        assertEquals(activity.getString(R.string.password_copiada), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBannerShowsAfterTenGenerations() {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 10; i++) {
            generate("6");
        }
        // Detaching and reattaching rebuilds the fragment's view, and the rebuilt view shows the
        // banner after ten generations. The loaded flag proves loadAd ran, since only loadAd sets
        // it.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        AdView adView = fragment.getView().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(adView.loaded);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rvItemsList);
    }

    /**
     * Fills the add form on the saved-keys tab and taps add, then idles so the list refresh and
     * the snackbar take effect.
     */
    private void save(String title, String password) {
        ((EditText) activity.findViewById(R.id.editTextTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.editTextPass)).setText(password);
        activity.findViewById(R.id.btn_add).performClick();
        idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers may
     * only ask for positions that are on screen.
     */
    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void savedEntriesAreListedWithTheDateInAlternatingColours() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoRecordsAvailable).getVisibility());
        save("mail", "abc123");
        assertEquals(activity.getString(R.string.chave_guardada), snackbar());
        // A successful save clears the password field.
        assertEquals("", ((EditText) activity.findViewById(R.id.editTextPass)).getText().toString());
        save("bank", "xyz789");
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoRecordsAvailable).getVisibility());
        assertEquals(2, list().getAdapter().getItemCount());
        // Entries keep their save order, so the second save is at position 1.
        assertEquals("bank", rowText(1, R.id.txtTitle));
        assertEquals("xyz789", rowText(1, R.id.txtPass));
        // The row's date is today, formatted as dd/MM/yyyy in the default locale.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), rowText(0, R.id.txtDate));
        // Row 0 has a teal_200 background and row 1 a white one, each a plain ColorDrawable.
        assertEquals(ContextCompat.getColor(activity, R.color.teal_200), ((ColorDrawable) row(0).findViewById(R.id.llMain).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(activity, R.color.white), ((ColorDrawable) row(1).findViewById(R.id.llMain).getBackground()).getColor());
    }

    /**
     * Counts this process's open descriptors whose /proc/self/fd link resolves to the database
     * file. The path is resolved with toRealPath first so that it compares equal to the link
     * targets. This only works where /proc exists, as on Linux.
     */
    private long openDatabaseFiles() throws IOException {
        Path database = activity.getDatabasePath("sql_eu.example.passwordGenerator").toPath().toRealPath();
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            return descriptors.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(database);
                } catch (IOException gone) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void refreshingTheListLeavesTheDatabaseClosed() throws IOException {
        save("mail", "abc123");
        save("bank", "xyz789");
        // Each save refreshes the list, yet afterwards no descriptor on the database may remain
        // open.
        assertEquals(0, openDatabaseFiles());
    }

    @Test
    public void anEmptyPasswordIsNotSaved() {
        // An empty password is refused with a snackbar, and the list stays empty.
        save("mail", "");
        assertEquals(activity.getString(R.string.chave_nao_pode_ser_vazia), snackbar());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoRecordsAvailable).getVisibility());
    }

    @Test
    public void cancelClearsTheForm() {
        ((EditText) activity.findViewById(R.id.editTextTitle)).setText("mail");
        ((EditText) activity.findViewById(R.id.editTextPass)).setText("abc");
        // Cancel empties both the title and the password fields.
        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.editTextTitle)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.editTextPass)).getText().toString());
    }

    @Test
    public void aRowCopiesItsPassword() {
        save("mail", "abc123");
        // A row's copy button puts that row's password on the clipboard.
        row(0).findViewById(R.id.btn_copy).performClick();
        assertEquals("abc123", clipboard());
    }

    @Test
    public void aRowIsEditedInItsDialog() {
        save("mail", "abc123");
        row(0).findViewById(R.id.btn_update).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.atualizar_chave), shadowOf(dialog).getTitle().toString());
        // The update dialog is prefilled with the row's password and loads its own banner.
        assertEquals("abc123", ((EditText) dialog.findViewById(R.id.editTextUpdatePass)).getText().toString());
        assertTrue(((AdView) dialog.findViewById(R.id.adView)).loaded);
        ((EditText) dialog.findViewById(R.id.editTextUpdatePass)).setText("new456");
        // The dialog's update button saves the change, closes the dialog and refreshes the row,
        // with a toast confirming the save.
        dialog.findViewById(R.id.btn_update).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("new456", rowText(0, R.id.txtPass));
        assertEquals(activity.getString(R.string.chave_guardada), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowIsDeletedOnlyOnceConfirmed() {
        save("mail", "abc123");
        save("bank", "xyz789");
        row(0).findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancelling the confirmation deletes nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list().getAdapter().getItemCount());
        row(0).findViewById(R.id.btn_delete).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming removes row 0, so the other entry moves up to position 0.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("bank", rowText(0, R.id.txtTitle));
        assertEquals(activity.getString(R.string.chave_eliminada_sucesso), ShadowToast.getTextOfLatestToast());
    }
}
