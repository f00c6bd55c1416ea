/*
 * Failure listener for a Google Drive task that ignores the exception and shows the activity's
 * failGoogleDrive string through AppActions.showMessage.
 */
package app.passwords.actions;

import eu.soltevo.passwordGenerator.MainActivity;
import eu.soltevo.passwordGenerator.R;

import com.google.android.gms.tasks.OnFailureListener;

import util.Checks;

public final class DriveFailureListener implements OnFailureListener {
    public final MainActivity activity;

    public DriveFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        MainActivity mainActivity = this.activity;
        // The activity must be non-null before its string resource is read.
        Checks.requireNotNullParam(mainActivity, "this$0");
        AppActions.showMessage(mainActivity, mainActivity.getString(R.string.failGoogleDrive));
    }
}
