/*
 * Checks that SignInConfigurationCreator reads back, as an equal object, a SignInConfiguration
 * that the library class itself wrote to a Parcel.
 */
package signin;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInConfigurationCreatorTest {
    @Test
    public void readsWhatSignInConfigurationWrites() {
        SignInConfiguration config = new SignInConfiguration("eu.soltevo.passwordGenerator", GoogleSignInOptions.DEFAULT_SIGN_IN);
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Reading must start at the offset where writing began.
        parcel.setDataPosition(0);
        assertEquals(config, new SignInConfigurationCreator().createFromParcel(parcel));
        parcel.recycle();
    }
}
