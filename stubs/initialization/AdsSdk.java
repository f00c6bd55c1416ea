package initialization;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start-up (the SDK is not served here): keeps the status it reports.
 */
public final class AdsSdk {
    public static volatile InitStatus status;

    private AdsSdk() {
    }

    public static void initialize(Context context, InitListener listener) {
        status = new InitStatus(true);
        listener.onResult(status);
    }
}
