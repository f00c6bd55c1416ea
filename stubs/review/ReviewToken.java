package review;

import android.app.PendingIntent;

/**
 * Stand-in for the Play in-app review info (the Play Store's review service is not here): carries the intent that
 * asks the user for the review.
 */
public class ReviewToken {
    private final PendingIntent confirmationIntent;

    public ReviewToken(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    public PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }
}
