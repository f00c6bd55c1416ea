/*
 * Completion listener for the launched review flow; it only requires the finished task to be
 * non-null and ignores the outcome.
 */
package app.passwords.actions;

import tasks.CompleteListener;
import tasks.PlayTask;

import util.Checks;

public final class ReviewEmptyListener implements CompleteListener {

    public static final ReviewEmptyListener INSTANCE = new ReviewEmptyListener();

    @Override
    public final void onComplete(PlayTask task) {
        Checks.requireNotNullParam(task, "it");
    }
}
