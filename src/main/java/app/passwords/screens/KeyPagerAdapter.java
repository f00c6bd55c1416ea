package app.passwords.screens;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.z_2;

import eu.soltevo.passwordGenerator.R;

import runtime.Checks;

public final class KeyPagerAdapter extends e0_2 {
    public final Context context;

    public KeyPagerAdapter(Context context, z_2 fragmentManager) {
        super(fragmentManager);
        Checks.checkNotNull(context, "context");
        // The context is kept so title strings are resolved on each call.
        this.context = context;
    }

    @Override
    public final void c() {}

    // Page titles: 0 = generate key, 1 = saved keys.
    @Override
    public final CharSequence d(int i) {
        Resources resources;
        int i2;
        if (i == 0) {
            resources = this.context.getResources();
            i2 = R.string.generate_key;
        } else if (i != 1) {
            // Any position other than 0 or 1 has no title.
            return null;
        } else {
            resources = this.context.getResources();
            i2 = R.string.chaves_guardadas;
        }
        return resources.getString(i2);
    }
}
