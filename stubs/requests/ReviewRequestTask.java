package requests;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import completion.CompletionSource;

import review.ReviewService;
import review.ReviewToken;

/**
 * Stand-in for the Play in-app review request (the Play Store's review service is not here): answers a request
 * still open with a review token whose confirmation opens the app's store page.
 */
public class ReviewRequestTask implements Runnable {
    private final ReviewService service;
    private final CompletionSource request;
    private final CompletionSource result;

    public ReviewRequestTask(ReviewService service, CompletionSource request, CompletionSource result) {
        this.service = service;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        if (request.task.isComplete()) {
            return;
        }
        // The Play library gets this review info from the Play Store, but this stub builds an
        // intent for the app's store page.
        Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.packageName));
        result.setResult(new ReviewToken(PendingIntent.getActivity(service.context, 0, review, PendingIntent.FLAG_IMMUTABLE)));
    }
}
