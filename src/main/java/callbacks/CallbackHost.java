package callbacks;

/**
 * Holder of the host callback type.
 */
public final class CallbackHost {
    /**
     * Never instantiated; the class only holds the nested type.
     */
    private CallbackHost() {
    }

    /**
     * Callback of a host; no members are called on it.
     */
    public interface Callback {
    }
}
