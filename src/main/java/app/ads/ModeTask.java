package app.ads;

/**
 * Task, kept with the mode it was made for.
 */
public final class ModeTask {
    /**
     * Fixed at construction; its meaning is left to the code that reads it.
     */
    public final int mode;

    public ModeTask(int mode) {
        this.mode = mode;
    }
}
