package state;

/**
 * An object that can return to its initial state.
 */
public interface Resettable {
    /**
     * What counts as the initial state is up to the implementer.
     */
    void reset();
}
