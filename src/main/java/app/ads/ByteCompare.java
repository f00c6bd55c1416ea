package app.ads;

/**
 * Byte array comparison that takes the same time wherever the arrays differ.
 */
public final class ByteCompare {
    private ByteCompare() {
    }

    /**
     * True when both arrays have the same length and bytes; every byte is compared.
     */
    public static boolean bytesEqual(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        int diff = 0;
        for (int i = 0; i < a.length; i++) {
            diff |= a[i] ^ b[i];
        }
        return diff == 0;
    }
}
