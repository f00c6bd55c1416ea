/*
 * Builds an array-backed list from an empty array, then inserts, replaces and removes elements. It
 * checks that a copy made with more capacity grows on its own while the source list stays
 * unchanged, and that the shared empty list rejects adds.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class ObjectArrayListTest {
    @Test
    public void addInsertSetRemoveAndCopy() {
        ObjectArrayList list = new ObjectArrayList(new Object[0], 0);
        list.add("a");
        list.add("c");
        // Inserting at index 1 shifts "c" right, giving a, b, c. The set below then returns the
        // replaced "b", and remove(0) returns the dropped "a".
        list.add(1, "b");
        assertEquals("b", list.set(1, "B"));
        assertEquals("a", list.remove(0));
        assertEquals(Arrays.asList("B", "c"), list);
        ObjectArrayList copy = (ObjectArrayList) list.mutableCopyWithCapacity(4);
        copy.add("d");
        assertEquals(Arrays.asList("B", "c"), list);
        assertEquals(Arrays.asList("B", "c", "d"), copy);
    }

    @Test
    public void emptyListIsReadOnly() {
        assertThrows(UnsupportedOperationException.class, () -> ObjectArrayList.EMPTY_LIST.add("x"));
        assertEquals(0, ObjectArrayList.EMPTY_LIST.size());
    }
}
