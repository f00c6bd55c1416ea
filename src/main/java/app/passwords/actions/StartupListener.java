/*
 * Stateless initialization listener shared through INSTANCE; onResult accepts the status and does
 * nothing with it.
 */
package app.passwords.actions;

import initialization.InitListener;
import initialization.InitStatus;

public final class StartupListener implements InitListener {

    public static final StartupListener INSTANCE = new StartupListener();

    @Override
    public final void onResult(InitStatus status) {
    }
}
