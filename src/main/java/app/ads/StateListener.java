package app.ads;

/**
 * Resets the state of the objects it is given.
 */
public interface StateListener {
    /**
     * Takes any Object; implementations decide which types they reset.
     */
    void reset(Object obj);
}
