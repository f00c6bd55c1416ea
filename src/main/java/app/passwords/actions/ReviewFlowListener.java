/*
 * Second step of the in-app review chain, which launches the review flow once the request task
 * completes successfully. It wraps the ReviewToken's confirmation intent in an intent for
 * PlayCoreDialogWrapperActivity and adds a ReviewResultReceiver tied to a fresh CompletionSource.
 * It then starts that activity and registers ReviewEmptyListener on the task of that source.
 */
package app.passwords.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import completion.CompletionSource;

import review.ReviewClient;
import review.ReviewResultReceiver;
import review.ReviewToken;

import tasks.CompleteListener;
import tasks.ListenerEntry;
import tasks.ListenerExecutor;
import tasks.ListenerExecutors;
import tasks.PlayTask;

import util.Checks;

public final class ReviewFlowListener implements CompleteListener {

    public final ReviewClient manager;
    public final Context context;

    public ReviewFlowListener(ReviewClient manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onComplete(PlayTask task) {
        ReviewClient reviewClient = this.manager;
        Context context = this.context;
        Checks.requireNotNullParam(reviewClient, "$manager");
        Checks.requireNotNullParam(context, "$context");
        Checks.requireNotNullParam(task, "task");
        // A failed request task is dropped without any message, and no flow is launched.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Checks.requireNotNullResult(result, "task.result");
            ReviewToken reviewToken = (ReviewToken) result;
            // The stored context must be an Activity, because the wrapper activity is started from
            // it.
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewToken.getConfirmationIntent());
            CompletionSource completionSource = new CompletionSource();
            // The receiver gets the client's handler and the completion source, which ties the
            // flow task below to the wrapper activity's result.
            intent.putExtra("result_receiver", new ReviewResultReceiver(reviewClient.handler, completionSource));
            activity.startActivity(intent);
            PlayTask flow = completionSource.task;
            Checks.requireNotNullResult(flow, "manager.launchReviewFlow\u2026 as Activity, reviewInfo)");
            ReviewEmptyListener listener = ReviewEmptyListener.INSTANCE;
            ListenerExecutor executor = ListenerExecutors.DEFAULT;
            flow.listeners.add(new ListenerEntry<>(executor, listener));
            flow.notifyListeners();
        }
    }
}
