package review;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play in-app review service connection (the Play Store's review service is not here): requests
 * run at once on the calling thread.
 */
public class ReviewService {
    public static final ReviewLogger LOGGER = new ReviewLogger();
    public final Context context;
    public final String packageName;
    public final Executor connection = Runnable::run;

    public ReviewService(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

    public static final class ReviewLogger {
        public void log(int priority, String format, Object[] args) {
            Log.println(priority, "ReviewService", String.format(format, args));
        }
    }
}
