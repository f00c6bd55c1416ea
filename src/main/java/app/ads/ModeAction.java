package app.ads;

/**
 * Action, kept with the mode it was made for.
 */
public final class ModeAction {
    /**
     * Fixed at construction; its meaning is left to the code that reads it.
     */
    public final int mode;

    public ModeAction(int mode) {
        this.mode = mode;
    }
}
