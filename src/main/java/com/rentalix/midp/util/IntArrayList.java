package com.rentalix.midp.util;

/**
 * Simple linear array list implementation for primitive <code>int</code>
 * type.<br/>This class is NOT thread safe.
 */
public final class IntArrayList {

    /** Returns the current list size. */
    public final int size() {
        return this.size;
    }

    /* Returns new array containing the contents of this list. */
    public final int[] toArray() {
        // Copies only the used part, not the spare capacity.
        int[] result = new int[size];
        System.arraycopy(data, 0, result, 0, size);
        return result;
    }

    /**
     * Returns the <code>int</code> value stored at <code>index</code>.
     * @exception ArrayIndexOutOfBoundsException if <code>index</code> is
     * negative or greater than or equal to the current size of the list.
     */
    public final int get(
        final int index) {
        // Checks against size, so slots of spare capacity read as out of range.
        if ((index >= 0) && (index < size)) {
            return data[index];
        }
        throw new ArrayIndexOutOfBoundsException(index + " <> " + size);
    }

    /** Sets the value at <code>index</code> to <code>value</code>. */
    public final void set(
        final int index, final int value) {
        if ((index >= 0) && (index < size)) {
            data[index] = value;
        } else {
            throw new ArrayIndexOutOfBoundsException(index + " <> " + size);
        }
    }

    /** Appends <code>value</code> to the end of the list. */
    public final void add(
        final int value) {
        insert(size, value);
    }

    private void insert(
        final int index, final int value) {
        if ((index < 0) || (index > size)) {
            throw new ArrayIndexOutOfBoundsException(index + " <> " + size);
        }
        // data stays unallocated until the first insert; the first insert allocates one 16-slot
        // block.
        if (size == 0) {
            data = new int[roundUp(1)];
        } else if (size < data.length) {
            // There is room, so the tail moves up one slot in place.
            if (index < size) {
                System.arraycopy(data, index, data, index + 1, size - index);
            }
        } else {
            // Grows to the next multiple of 16, e.g. size 16 becomes capacity 32. The array is
            // copied once per block.
            int[] newData = new int[roundUp(size + 1)];
            System.arraycopy(data, 0, newData, 0, index);
            if (index < size) {
                System.arraycopy(data, index, newData, index + 1, size - index);
            }
            data = newData;
        }
        data[index] = value;
        ++size;
    }

    /** Returns a string representation with format: [a, b, c, d] */
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        int end = size - 1;
        for (int i = 0; i <= end; ++i) {
            sb.append(data[i]);
            if (i < end) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /** Compute amount of buffer so that the used amount becomes a multiple of the blocksize. */
    private final int roundUp(
        final int count) {
        // Rounds up to a multiple of blockMask + 1: 1 gives 16, 16 gives 16, 17 gives 32.
        return (count + blockMask) & ~blockMask;
    }

    protected int size;

    protected int[] data;

    private int blockMask = 0xf;
}
