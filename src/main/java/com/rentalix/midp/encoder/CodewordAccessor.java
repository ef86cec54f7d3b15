package com.rentalix.midp.encoder;

/** Helper interface allows working on different
 * array types (byte[] to char[]) without code duplication.
 */
interface CodewordAccessor {

    void set(
        int i, int val);

    void setXorNext(
        int i, int val);

    /**
     * Returns codeword i XOR the source codeword at index otherIndex, unsigned.
     */
    int xorWith(
        int i, int otherIndex);

    void shiftLeft(
        int i, int count);
}
