package app.ads;

import java.util.AbstractList;

/**
 * List base that can be made read-only by clearing isMutable.
 */
public abstract class MutableListBase extends AbstractList<Object> implements CopyableList {
    /**
     * Mutators call ensureMutable first, so clearing this flag makes every later mutation throw.
     */
    public boolean isMutable = true;

    /** Throws UnsupportedOperationException when the list is read-only. */
    public void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
