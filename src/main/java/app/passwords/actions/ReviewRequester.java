/*
 * First step of the in-app review chain, run as a Runnable. It enables the
 * PlayCoreDialogWrapperActivity component and builds a ReviewClient over a ReviewService. It then
 * submits a ReviewRequestTask on the service connection and attaches a ReviewFlowListener that
 * launches the flow once the request task completes.
 */
package app.passwords.actions;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import completion.CompletionSource;

import requests.ReviewRequestTask;

import review.ReviewClient;
import review.ReviewService;

import tasks.ListenerEntry;
import tasks.ListenerExecutor;
import tasks.ListenerExecutors;
import tasks.PlayTask;

import util.Checks;

public final class ReviewRequester implements Runnable {

    public final Context context;

    public ReviewRequester(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Checks.requireNotNullParam(context, "$context");
        PackageManager packageManager = context.getPackageManager();
        // Pairs this app's package with the wrapper activity that ReviewFlowListener later starts;
        // DONT_KILL_APP keeps the process running while the component state changes.
        ComponentName componentName = new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        // Enables the dialog wrapper activity's component before it is started.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Context applicationContext = context.getApplicationContext();
        // The review service uses the application context when available; the listener keeps the original one.
        Context serviceContext = context;
        if (applicationContext != null) {
            serviceContext = applicationContext;
        }
        ReviewClient reviewClient = new ReviewClient(new ReviewService(serviceContext));
        ReviewService service = reviewClient.service;
        ReviewService.LOGGER.log(4, "requestInAppReview (%s)", new Object[]{service.packageName});
        CompletionSource completionSource = new CompletionSource();
        // The same CompletionSource is passed twice to ReviewRequestTask; its task is what the
        // listener below waits on.
        service.connection.execute(new ReviewRequestTask(service, completionSource, completionSource));
        PlayTask flow = completionSource.task;
        Checks.requireNotNullResult(flow, "manager.requestReviewFlow()");
        // The listener receives the original context rather than serviceContext because it casts
        // that context to Activity to start the wrapper.
        ReviewFlowListener reviewFlowListener = new ReviewFlowListener(reviewClient, context);
        ListenerExecutor executor = ListenerExecutors.DEFAULT;
        flow.listeners.add(new ListenerEntry<>(executor, reviewFlowListener));
        flow.notifyListeners();
    }
}
