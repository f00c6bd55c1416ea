/*
 * A growable object list backed by an array whose first size slots are in use. Each change runs
 * ensureMutable, checks indexes against size and bumps modCount. When the array is full, adds grow
 * it to size * 3 / 2 + 1 slots; removal shifts later elements left. mutableCopyWithCapacity
 * returns a new list over a copied array, and EMPTY_LIST is a shared zero-length instance created
 * with isMutable false.
 */
package app.ads;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutableListBase implements RandomAccess {
    public static final ObjectArrayList EMPTY_LIST;
    public Object[] array;
    public int size;

    static {
        // The shared empty list is marked not mutable before it is published, so every mutator
        // here meets ensureMutable on it first.
        ObjectArrayList emptyList = new ObjectArrayList(new Object[0], 0);
        EMPTY_LIST = emptyList;
        emptyList.isMutable = false;
    }

    /**
     * Uses the given array without copying; size must not exceed array.length, because reads and
     * writes check indexes only against size.
     */
    public ObjectArrayList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(final int index, final Object element) {
        this.ensureMutable();
        if (index >= 0 && index <= this.size) {
            final Object[] array = this.array;
            final int size = this.size;
            if (size < array.length) {
                System.arraycopy(array, index, array, index + 1, size - index);
            }
            else {
                final Object[] grown = new Object[size * 3 / 2 + 1];
                System.arraycopy(array, 0, grown, 0, index);
                System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                this.array = grown;
            }
            this.array[index] = element;
            ++this.size;
            ++modCount;
            return;
        }
        throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
    }

    @Override
    public final boolean add(final Object element) {
        this.ensureMutable();
        final int size = this.size;
        final Object[] array = this.array;
        // Uses the same growth rule; the + 1 lets a zero-length array grow.
        if (size == array.length) {
            this.array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        this.array[this.size++] = element;
        ++modCount;
        return true;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(final int capacity) {
        // The copy has exactly capacity slots and keeps size; a capacity below size throws
        // IllegalArgumentException.
        if (capacity >= this.size) {
            return new ObjectArrayList(Arrays.copyOf(this.array, capacity), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object get(final int index) {
        this.ensureIndexInRange(index);
        return this.array[index];
    }

    public final String outOfBoundsMessage(final int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    @Override
    public final Object remove(final int index) {
        this.ensureMutable();
        this.ensureIndexInRange(index);
        final Object[] array = this.array;
        final Object removed = array[index];
        final int size = this.size;
        // No shift is needed when the last element is removed.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        --this.size;
        ++modCount;
        return removed;
    }

    @Override
    public final Object set(final int index, final Object element) {
        this.ensureMutable();
        this.ensureIndexInRange(index);
        final Object[] array = this.array;
        final Object previous = array[index];
        array[index] = element;
        ++modCount;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    public final void ensureIndexInRange(final int index) {
        if (index >= 0 && index < this.size) {
            return;
        }
        throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
    }
}
