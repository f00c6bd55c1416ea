/*
 * Calls dispatchMessage on the main handler directly, showing that only a message with code 0
 * needs a MessageToken as its object.
 */
package app.dispatch;

import static org.junit.Assert.assertThrows;

import android.os.Handler;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainHandlerTest {
    @Test
    public void whatZeroNeedsToken() {
        Handler handler = MainHandler.getInstance().mainHandler;
        handler.dispatchMessage(Message.obtain(handler, 0, new MainHandler.MessageToken()));
        // Other codes fall through to the Handler, so only what 0 checks its token.
        handler.dispatchMessage(Message.obtain(handler, 1));
        // A code-0 message with no object makes dispatch throw NullPointerException, so the token
        // is required.
        assertThrows(NullPointerException.class, () -> handler.dispatchMessage(Message.obtain(handler, 0)));
    }
}
