package app.passwords.actions;

import android.accounts.Account;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import credentials.AccountCredential;

import drive.DriveClient;

import eu.soltevo.passwordGenerator.MainActivity;
import eu.soltevo.passwordGenerator.R;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import json.JsonParserFactory;

import listeners.SuccessListener;

import signin.SignInStore;

import transport.NetTransport;

import util.Checks;

/**
 * After Google sign-in, builds a Drive client for the drive.file scope.
 */
public final class DriveSignInSuccessListener implements SuccessListener {
    public final MainActivity activity;

    public DriveSignInSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        final MainActivity mainActivity = this.activity;
        final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) result;
        final int i = MainActivity.DEFAULT_INDEX;
        Checks.requireNotNullParam(mainActivity, "this$0");
        Log.i(mainActivity.TAG, "GoogleSignIn-onSuccess()");
        SignInStore signInStore = SignInStore.getInstance(mainActivity);
        GoogleSignInAccount storedAccount;
        // Reads the stored account under the store's lock, since the store is shared.
        synchronized (signInStore) {
            storedAccount = signInStore.account;
        }
        Set scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file");
        // The scope set must hold at least one entry, else IllegalArgumentException.
        if (!(scopes == null ? false : scopes.iterator().hasNext())) {
            throw new IllegalArgumentException();
        }
        StringBuilder scopeHeader = android.support.v4.media.c_2.a("oauth2: ");
        String separator = String.valueOf(' ');
        Iterator it = scopes.iterator();
        StringBuilder sb = new StringBuilder();
        // Joins the scopes with the separator.
        try {
            // Joins scopes with spaces; for example {a, b} gives "a b" and the header "oauth2: a
            // b".
            if (it.hasNext()) {
                Object next = it.next();
                if (!(next instanceof CharSequence)) {
                    next = next.toString();
                }
                ((Appendable) sb).append((CharSequence) next);
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ((Appendable) sb).append((CharSequence) separator);
                    Object next2 = it.next();
                    if (!(next2 instanceof CharSequence)) {
                        next2 = next2.toString();
                    }
                    ((Appendable) sb).append((CharSequence) next2);
                }
            }
        } catch (IOException e) {
            // A StringBuilder never throws IOException, so reaching here is treated as impossible.
            throw new AssertionError(e);
        }
        scopeHeader.append(sb.toString());
        AccountCredential credential = new AccountCredential(mainActivity);

        // Uses the stored account's name only when both the account and the name are present.
        if (storedAccount != null) {
            String str = storedAccount.m;
            if (str != null) {
                new Account(str, "com.google");
            }
        }
        DriveClient.Builder builder = new DriveClient.Builder(new NetTransport(), new JsonParserFactory(), credential);
        builder.applicationName = mainActivity.getString(R.string.app_name);
        new DriveClient(builder);
    }
}
