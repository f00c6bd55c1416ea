/*
 * On a successful Google sign-in, builds a Drive client and stores it in
 * mainActivity.driveService. It reads the saved default account from sign-in Storage and builds a
 * credential whose scope string is "oauth2: " followed by the space-joined scopes. It selects the
 * saved account by email when one exists, then wraps the credential in a Drive.Builder named after
 * the app.
 */
package app.passwords.actions;

import android.accounts.Account;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import eu.soltevo.passwordGenerator.MainActivity;
import eu.soltevo.passwordGenerator.R;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import util.Checks;

public final class DriveSignInSuccessListener implements OnSuccessListener {
    public final MainActivity activity;

    public DriveSignInSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        final MainActivity mainActivity = this.activity;
        final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) result;
        Checks.requireNotNullParam(mainActivity, "this$0");
        Log.i(mainActivity.TAG, "GoogleSignIn-onSuccess()");
        Storage signInStore = Storage.getInstance(mainActivity);
        GoogleSignInAccount storedAccount;
        synchronized (signInStore) {
            // May be null when no account is saved; the email lookup below handles that case.
            storedAccount = signInStore.getSavedDefaultGoogleSignInAccount();
        }
        // Only the Drive file scope is requested, so the join below yields that scope alone and
        // the header becomes the prefix followed by it.
        Set scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file");
        // An empty scope set throws IllegalArgumentException; the singleton set always has one
        // element, so this check passes.
        if (!(scopes == null ? false : scopes.iterator().hasNext())) {
            throw new IllegalArgumentException();
        }
        StringBuilder scopeHeader = new StringBuilder("oauth2: ");
        String separator = String.valueOf(' ');
        Iterator it = scopes.iterator();
        StringBuilder sb = new StringBuilder();
        // Joins the scopes with the separator.
        try {
            if (it.hasNext()) {
                Object next = it.next();
                // Elements that are not CharSequence are converted with toString before they are
                // appended.
                if (!(next instanceof CharSequence)) {
                    next = next.toString();
                }
                ((Appendable) sb).append((CharSequence) next);
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ((Appendable) sb).append(separator);
                    Object next2 = it.next();
                    if (!(next2 instanceof CharSequence)) {
                        next2 = next2.toString();
                    }
                    ((Appendable) sb).append((CharSequence) next2);
                }
            }
        } catch (IOException e) {
            // Appendable.append declares IOException, so the calls must be caught even though
            // StringBuilder does not throw it; any such exception is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
        scopeHeader.append(sb.toString());
        GoogleAccountCredential credential = new GoogleAccountCredential(mainActivity, scopeHeader.toString());

        // Without a saved account or an email, the credential is left with no selected account.
        if (storedAccount != null) {
            String email = storedAccount.getEmail();
            if (email != null) {
                // The account type "com.google" marks the email as a Google account for the
                // credential.
                credential.setSelectedAccount(new Account(email, "com.google"));
            }
        }
        // NetHttpTransport and GsonFactory supply the HTTP and JSON layers the Drive client uses
        // for its requests.
        Drive.Builder builder = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential);
        builder.setApplicationName(mainActivity.getString(R.string.app_name));
        // Replaces any Drive client stored on the activity by an earlier sign-in.
        mainActivity.driveService = builder.build();
    }
}
