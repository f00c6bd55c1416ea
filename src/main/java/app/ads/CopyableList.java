package app.ads;

/**
 * A list that can copy itself into a new mutable list.
 */
public interface CopyableList {
    /** Returns a mutable copy with room for capacity elements. */
    CopyableList mutableCopyWithCapacity(int capacity);
}
