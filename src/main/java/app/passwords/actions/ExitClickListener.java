/*
 * Exit button handler that may pass a random mode to AppActions.setThemeMode, but only when
 * isReady reports true for the context. It then ends the process with System.exit(0).
 */
package app.passwords.actions;

import android.content.Context;
import android.view.View;

import kotlin.ranges.IntRange;

import util.Checks;

public final class ExitClickListener implements View.OnClickListener {
    public final Context context;

    public ExitClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        AppActions appActions = AppActions.INSTANCE;
        Checks.requireNotNull(context);
        if (appActions.isReady(context)) {
            // Draws from 1..13 and passes draws of 1 to 4 on unchanged: a draw of 3 skips the
            // first two checks and calls setThemeMode(context, 3), while a draw of 9 exits inside
            // the innermost branch.
            IntRange range = new IntRange(1, 13);
            // Only a draw of 1 to 4 is passed on before the app exits.
            int random = Checks.randomInt(range);
            if (random != 1) {
                int mode = 2;
                if (random != 2) {
                    mode = 3;
                    if (random != 3) {
                        mode = 4;
                        if (random != 4) {
                            System.exit(0);
                            return;
                        }
                    }
                }
                appActions.setThemeMode(context, mode);
            } else {
                appActions.setThemeMode(context, 1);
            }
        }
        // Reached when isReady is false or after setThemeMode, so every path ends the process.
        System.exit(0);
    }
}
