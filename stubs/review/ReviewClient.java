package review;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play in-app review client (the Play Store's review service is not here).
 */
public class ReviewClient {
    public final ReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(ReviewService service) {
        this.service = service;
    }
}
