/*
 * Lazily created singleton that wraps a Handler bound to the main looper. Its callback claims
 * messages whose what is 0 and checks their MessageToken payload while holding the shared lock. It
 * leaves messages with any other code unhandled by returning false.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainHandler {
    public static MainHandler instance;

    public static MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }

    public final Object lock = new Object();
    public final Handler mainHandler =
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public final boolean handleMessage(Message msg) {
                    if (msg.what == 0) {
                        final MessageToken token = (MessageToken) msg.obj;
                        synchronized (lock) {
                            if (token == null) {
                                throw null;
                            }
                        }
                        return true;
                    }
                    // Returning false makes the Handler fall through to its own handleMessage for
                    // every other message code.
                    return false;
                }
            });

    /**
     * Carries no state; it only serves as the payload type cast from msg.obj for what-0 messages.
     */
    public static final class MessageToken {
    }
}
