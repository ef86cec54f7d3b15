package com.rentalix.midp.io;

/**
 * Growable sequence of bits. Linear writers append bars (set) and spaces (clear) one after the
 * other; 2D builders size it to width times height and set modules row by row.
 */
public final class BitArray {

    private int[] words;
    private int   size;

    public BitArray() {
        this(64);
    }

    /** Reserves room for <code>capacity</code> bits; the size stays 0. */
    public BitArray(final int capacity) {
        words = new int[(capacity + 31) >> 5];
    }

    /** Sets the number of bits; new bits are clear. */
    public final void setSize(final int newSize) {
        ensureCapacity(newSize);
        // Bits beyond a shrunk size are cleared, so growing again shows them clear.
        for (int i = newSize; i < size; i++) {
            words[i >> 5] &= ~(1 << (i & 31));
        }
        size = newSize;
    }

    public final int size() {
        return size;
    }

    public final void set(final int index) {
        words[index >> 5] |= 1 << (index & 31);
    }

    public final boolean get(final int index) {
        return 0 != (words[index >> 5] & (1 << (index & 31)));
    }

    public final void appendBit(final boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            set(size);
        }
        size++;
    }

    /** Appends the low <code>count</code> bits of value, most significant first. */
    public final void appendBits(final int value, final int count) {
        for (int i = count - 1; i >= 0; i--) {
            appendBit(0 != ((value >> i) & 1));
        }
    }

    private void ensureCapacity(final int bits) {
        if (bits > words.length << 5) {
            int[] grown = new int[Math.max(words.length * 2, (bits + 31) >> 5)];
            System.arraycopy(words, 0, grown, 0, words.length);
            words = grown;
        }
    }
}
