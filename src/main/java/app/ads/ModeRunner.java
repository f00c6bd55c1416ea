package app.ads;

/**
 * Runner, kept with the mode it was made for.
 */
public final class ModeRunner {
    /**
     * Fixed at construction; its meaning is left to the code that reads it.
     */
    public final int mode;

    public ModeRunner(int mode) {
        this.mode = mode;
    }
}
