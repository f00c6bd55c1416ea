/*
 * Serves as loader callbacks that stay tied to the single SignInHubActivity passed to the
 * constructor.
 */
package signin;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import loading.Loaders;

public final class SignInHubCallback implements Loaders.Callbacks {
    public final SignInHubActivity activity;

    public SignInHubCallback(SignInHubActivity signInHubActivity) {
        this.activity = signInHubActivity;
    }
}
