/*
 * Supplies the two pages of a tabbed pager: a password generator and a list of saved passwords.
 * Their titles are read from the context's string resources. The count of 2 must stay in step with
 * getItem and getPageTitle, which both work from positions 0 and 1.
 */
package app.passwords.screens;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import eu.soltevo.passwordGenerator.R;

import util.Checks;

public final class KeyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept only to look up the page title strings.
     */
    public final Context context;

    public KeyPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        Checks.checkNotNull(context, "context");
        this.context = context;
    }

    // Page 0 is the generator, page 1 the saved passwords.
    @Override
    public final Fragment getItem(int position) {
        // Any position other than 0 returns the saved list. FragmentPagerAdapter calls this only
        // when no fragment exists yet for that position.
        return position == 0 ? new PasswordGeneratorFragment() : new SavedPasswordsFragment();
    }

    @Override
    public final int getCount() {
        return 2;
    }

    // Page titles: 0 = generate key, 1 = saved keys.
    @Override
    public final CharSequence getPageTitle(int position) {
        Resources resources;
        int titleId;
        if (position == 0) {
            resources = this.context.getResources();
            titleId = R.string.generate_key;
        } else if (position != 1) {
            // Positions past 1 have no title.
            return null;
        } else {
            resources = this.context.getResources();
            titleId = R.string.chaves_guardadas;
        }
        return resources.getString(titleId);
    }
}
