package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import completion.CompletionSource;

/**
 * Stand-in for the Play in-app review flow's result receiver (the Play Store's review service is not here): the
 * dialog's answer completes the flow.
 */
public class ReviewResultReceiver extends ResultReceiver {
    private final CompletionSource source;

    public ReviewResultReceiver(Handler handler, CompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
