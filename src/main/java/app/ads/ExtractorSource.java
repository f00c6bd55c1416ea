package app.ads;

/**
 * Input that can be peeked ahead of its read position, as AdUtil.isValidMp4 reads it.
 */
public interface ExtractorSource {
    /** Length of the input in bytes, or -1 when unknown. */
    long getLength();

    /**
     * Peeks length bytes into target at offset. Returns false, peeking nothing, when the input
     * ends first and allowEndOfInput is true.
     */
    boolean peek(byte[] target, int offset, int length, boolean allowEndOfInput);

    /** Peeks exactly length bytes into target at offset. */
    void peekFully(byte[] target, int offset, int length);

    /** Position of the next byte to peek. */
    long getPeekPosition();

    /** Moves the peek position on by length bytes. */
    void skipPeek(int length);
}
