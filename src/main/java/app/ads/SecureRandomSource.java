/*
 * Hands out random bytes from one SecureRandom, which every call shares.
 */
package app.ads;

import java.security.SecureRandom;

/**
 * Random bytes from SecureRandom.
 */
public final class SecureRandomSource {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SecureRandomSource() {
    }

    /**
     * A count of 0 gives an empty array, and a negative count throws NegativeArraySizeException.
     */
    public static byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
