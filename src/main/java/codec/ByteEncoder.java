package codec;

/**
 * Encodes bytes as text.
 */
public final class ByteEncoder {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private ByteEncoder() {
    }

    /**
     * Returns the bytes as lower-case hex, two digits a byte.
     */
    public static String encode(byte[] bytes) {
        // Exact capacity: two hex digits per byte.
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 15 drops sign extension: b = -1 gives 15 for both nibbles, so "ff".
            hex.append(HEX_DIGITS[(b >> 4) & 15]).append(HEX_DIGITS[b & 15]);
        }
        return hex.toString();
    }
}
