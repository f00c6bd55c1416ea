package loading;

/**
 * Holder of the loader callback type.
 */
public final class Loaders {
    /**
     * Never instantiated; the class only holds the nested type.
     */
    private Loaders() {
    }

    /**
     * Callbacks of a loader; no members are called on it.
     */
    public interface Callbacks {
    }
}
