package app.ads;

/**
 * Shared dispatcher, kept with the mode it was made for.
 */
public final class SharedDispatcher {
    /**
     * Fixed at construction; its meaning is left to the code that reads it.
     */
    public final int mode;

    public SharedDispatcher(int mode) {
        this.mode = mode;
    }
}
