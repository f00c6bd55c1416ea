package app.ads;

import java.math.BigInteger;

/**
 * Helpers for X25519: the constant-time ladder swap and the public keys it must refuse.
 */
public final class CurveUtil {
    /**
     * The u-coordinates 0, 1, the two points of order 8, p - 1, p and p + 1 (p = 2^255 - 19), as 32
     * little-endian bytes. They give a low-order or non-canonical shared secret.
     */
    public static final byte[][] bannedPublicKeys;

    static {
        BigInteger p = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
        BigInteger[] values = {
                BigInteger.ZERO,
                BigInteger.ONE,
                new BigInteger("325606250916557431795983626356110631294008115727848805560023387167927233504"),
                new BigInteger("39382357235489614581723060781553021112529911719440698176882885853963445705823"),
                p.subtract(BigInteger.ONE),
                p,
                p.add(BigInteger.ONE)};
        bannedPublicKeys = new byte[values.length][];
        for (int i = 0; i < values.length; i++) {
            // toByteArray is big-endian and minimal: ONE gives {1}, so littleEndian[0] becomes 1
            // and the other 31 bytes stay 0.
            byte[] bigEndian = values[i].toByteArray();
            byte[] littleEndian = new byte[32];
            // Both bounds matter. Small values give fewer than 32 bytes, and the loop never writes
            // past 32.
            for (int j = 0; j < 32 && j < bigEndian.length; j++) {
                littleEndian[j] = bigEndian[bigEndian.length - 1 - j];
            }
            bannedPublicKeys[i] = littleEndian;
        }
    }

    private CurveUtil() {
    }

    /**
     * Swaps the first 10 limbs of a and b when bit is 1 and leaves them when it is 0, without a
     * branch on bit.
     */
    public static void conditionalSwap(long[] a, long[] b, int bit) {
        // bit must be 0 or 1. 1 gives an all-ones mask that swaps, 0 gives a zero mask that keeps;
        // other values give partial masks.
        long mask = -bit;
        for (int i = 0; i < 10; i++) {
            // x is either a ^ b or 0, so XOR-ing it into both arrays either exchanges them or
            // leaves them as they are.
            long x = mask & (a[i] ^ b[i]);
            a[i] ^= x;
            b[i] ^= x;
        }
    }
}
