package curve;

/**
 * Arithmetic modulo p = 2^255 - 19 on 10 signed limbs of alternately 26 and 25 bits: limb i holds
 * the bits from ceil(25.5 * i) on. Unreduced products have 19 limbs.
 */
public final class FieldMath {
    /** Byte offset of each limb's first bit in a 32-byte little-endian number. */
    public static final int[] limbOffsets = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    /** Bit offset of each limb's first bit inside the byte at limbOffsets. */
    public static final int[] limbShifts = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /** Limb masks by limb parity: 26 bits for even limbs, 25 bits for odd limbs. */
    public static final long[] limbMasks = {0x3ffffff, 0x1ffffff};

    private FieldMath() {
    }

    /** Width in bits of limb i. */
    private static int limbBits(int i) {
        // Even limbs get 26 bits and odd limbs 25: 5 * 26 + 5 * 25 = 255 bits.
        return (i & 1) == 0 ? 26 : 25;
    }

    /** out = a + b, limb by limb on the first 10 limbs. */
    public static void sum(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] + b[i];
        }
    }

    /** out = a - b, limb by limb on the first 10 limbs. */
    public static void difference(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] - b[i];
        }
    }

    /**
     * out[0..18] = a * b, unreduced. Limb i + j takes a[i] * b[j], doubled when i and j are both
     * odd, since two 25-bit limbs put the product one bit above limb i + j.
     */
    public static void product(long[] out, long[] a, long[] b) {
        // Working in t lets out be the same array as a or b; out needs 19 slots.
        long[] t = new long[19];
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                long term = a[i] * b[j];
                // Limb 1 starts at bit 26 and limb 3 at 77, so the product sits at bit 103, while
                // limb 4 starts at 102, hence times 2.
                t[i + j] += (i & j & 1) == 1 ? 2 * term : term;
            }
        }
        System.arraycopy(t, 0, out, 0, 19);
    }

    /**
     * Folds limbs 10..18 into limbs 0..8: limb k + 10 weighs 2^255 times limb k, and 2^255 = 19 mod p.
     */
    public static void reduceDegree(long[] out) {
        // Sources 10..18 and targets 0..8 never overlap, so the order does not change the result.
        for (int k = 8; k >= 0; k--) {
            out[k] += 19 * out[k + 10];
            out[k + 10] = 0;
        }
    }

    /**
     * Carries limbs 0..9 so each fits its 26 or 25 bits, folds the carry out of limb 9 times 19 into
     * limb 0 and carries limb 0 once more. out needs at least 11 slots; limb 10 ends at 0.
     */
    public static void reduceCoefficients(long[] out) {
        // Limb 10 collects the carry out of limb 9, so out needs at least 11 slots.
        out[10] = 0;
        for (int i = 0; i < 10; i++) {
            // The arithmetic shift floors, so a limb of -1 carries -1 and becomes 2^26 - 1; limbs
            // end non-negative.
            long carry = out[i] >> limbBits(i);
            out[i] -= carry << limbBits(i);
            out[i + 1] += carry;
        }
        out[0] += 19 * out[10];
        out[10] = 0;
        long carry = out[0] >> 26;
        out[0] -= carry << 26;
        // Limb 1 may still be a carry over 25 bits; toBytes carries further.
        out[1] += carry;
    }

    /** out[0..9] = a * b mod p, reduced. */
    public static void multiply(long[] out, long[] a, long[] b) {
        // 19 slots cover both the full product and the 11 that reduceCoefficients needs.
        long[] t = new long[19];
        product(t, a, b);
        reduceDegree(t);
        reduceCoefficients(t);
        // Only limbs 0..9 are copied, so out may be a or b.
        System.arraycopy(t, 0, out, 0, 10);
    }

    /** out[0..9] = a * a mod p, reduced. */
    public static void square(long[] out, long[] a) {
        multiply(out, a, a);
    }

    /** Returns the canonical value in [0, p) of the 10 limbs as 32 little-endian bytes. */
    public static byte[] toBytes(long[] in) {
        // The copy leaves in unchanged.
        long[] t = new long[10];
        System.arraycopy(in, 0, t, 0, 10);
        // Three carry rounds bring limbs of up to about 2^27 into range, so the value is in [0, 2^255).
        for (int round = 0; round < 3; round++) {
            for (int i = 0; i < 10; i++) {
                long carry = t[i] >> limbBits(i);
                t[i] -= carry << limbBits(i);
                if (i < 9) {
                    t[i + 1] += carry;
                } else {
                    t[0] += 19 * carry;
                }
            }
        }
        // Subtract p when the value is at least p: limb 0 at least 2^26 - 19 and all others full.
        long isFull = t[0] - (0x3ffffff - 18);
        // The sign bit is set only when limb 0 is below 2^26 - 19; the inversion makes the mask
        // all ones when it is at least that.
        isFull = ~(isFull >> 63);
        for (int i = 1; i < 10; i++) {
            long diff = t[i] ^ limbMasks[i & 1];
            // diff is in [0, mask] and is 0 only for a full limb; (diff | -diff) >> 63 is -1 for a
            // nonzero diff, so any non-full limb clears isFull.
            isFull &= ((diff | -diff) >> 63) ^ -1L;
        }
        // p + 5 gives limb 0 = 2^26 - 14 with all other limbs full; after subtracting, limb 0 is 5
        // and the rest are 0.
        t[0] -= isFull & (0x3ffffff - 18);
        for (int i = 1; i < 10; i++) {
            t[i] -= isFull & limbMasks[i & 1];
        }
        byte[] out = new byte[32];
        long acc = 0;
        int accBits = 0;
        int pos = 0;
        for (int i = 0; i < 10; i++) {
            // Limbs are non-negative here, so OR is exact; acc holds at most 7 + 26 bits.
            acc |= t[i] << accBits;
            accBits += limbBits(i);
            while (accBits >= 8) {
                out[pos++] = (byte) acc;
                acc >>>= 8;
                accBits -= 8;
            }
        }
        // 255 bits fill 31 bytes, leaving 7 bits for out[31], whose top bit stays 0.
        out[pos] = (byte) acc;
        return out;
    }
}
