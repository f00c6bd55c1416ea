/*
 * Shared, stateless CallbackHost.Callback instance that adds no members of its own.
 */
package app.passwords.actions;

import callbacks.CallbackHost;

public final class NoopCallback implements CallbackHost.Callback {
    public static final NoopCallback INSTANCE = new NoopCallback();
}
