/*
 * Static helpers grouped in one class: an X25519 scalar multiplication, plus private-key
 * generation and public-key derivation built on it; a scan of the leading atoms of an input for
 * MP4 brands and fragment atoms; decoders for two-, three- and four-byte UTF-8 sequences into
 * UTF-16 chars; a FIPS-mode check against Conscrypt; and a map-capacity helper. x25519 and
 * derivePublicKey share the limb arithmetic of curve.FieldMath with the swap and banned-key table
 * of CurveUtil. The UTF-8 decoders all test bytes with isNotContinuationByte and throw
 * InvalidDataException on a bad sequence. The class also implements four interfaces through small
 * instance methods and holds several shared static instances.
 */
package app.ads;

import android.util.Log;

import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.logging.Level;

@Deprecated
public class AdUtil implements FrameCallback, StateListener, ParserFactory, ObjectHandler {
    public static final SharedDispatcher sharedDispatcher = new SharedDispatcher(1);
    public static final DefaultHandler defaultInstance = new DefaultHandler();
    /**
     * The brands that isValidMp4 accepts.
     */
    public static final int[] knownBoxTypes = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
    public static final int[] sampleRates = {48000, 44100, 32000};
    public static final int[] channelCounts = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final AdUtil instance = new AdUtil();
    public static final ModeRunner runner = new ModeRunner(2);
    public static final ModeAction action = new ModeAction(3);
    public static final ModeTask task = new ModeTask(2);
    public static final AdUtil secondInstance = new AdUtil();
    public static final AdUtil thirdInstance = new AdUtil();

    /**
     * Delegates to the argument's own reset; an argument that is not a state.Resettable throws
     * ClassCastException.
     */
    @Override
    public void reset(Object obj) {
        ((state.Resettable) obj).reset();
    }

    /**
     * Decides whether a compatibility value may be used under the current FIPS setting. Any value
     * other than 1 passes outside FIPS-only mode, and inside it only when Conscrypt reports a FIPS
     * BoringSSL build. The value 1 passes only outside FIPS-only mode. For example, with FIPS-only
     * mode on, 1 gives false, and 2 gives false unless Conscrypt confirms the build.
     */
    public static boolean checkFipsCompatible(int compatibility) {
        if (compatibility - 1 != 0) {
            if (FipsSupport.isFipsOnly()) {
                Boolean isFipsBuild;
                try {
                    // Reaches Conscrypt by reflection, so no compile-time dependency is needed; a
                    // missing class or method, or a failed call, lands in the catch and counts as
                    // not a FIPS build.
                    isFipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild").invoke(null);
                } catch (Exception e) {
                    FipsSupport.logger.logp(Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil", "checkConscryptIsAvailableAndUsesFipsBoringSsl", "Conscrypt is not available or does not support checking for FIPS build.");
                    isFipsBuild = Boolean.FALSE;
                }
                if (!isFipsBuild) {
                    return false;
                }
            }
            return true;
        }
        return !FipsSupport.isFipsOnly();
    }

    /**
     * Multiplies the u-coordinate in publicKey by the clamped scalar taken from privateKey and
     * returns the encoded result. Both inputs are copied before masking, so the caller's arrays
     * are not modified. Wrong lengths and banned public keys throw InvalidKeyException; a failed
     * consistency check at the end throws IllegalStateException.
     */
    public static byte[] x25519(byte[] privateKey, byte[] publicKey) throws InvalidKeyException {
        if (privateKey.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        long[] outX = new long[11];
        byte[] scalar = Arrays.copyOf(privateKey, 32);
        // Clamping on the copy: clears the low three bits of byte 0, clears the top bit of byte 31
        // and sets bit 6 of byte 31. The scalar is therefore a multiple of 8, with bit 254 set and
        // bit 255 clear.
        scalar[0] = (byte) (scalar[0] & 248);
        scalar[31] = (byte) (scalar[31] & 0x7f);
        scalar[31] = (byte) (scalar[31] | 64);
        if (publicKey.length != 32) {
            throw new InvalidKeyException("Public key length is not 32-byte");
        }
        byte[] point = Arrays.copyOf(publicKey, 32);
        // Drops the top bit of the last byte, so two inputs that differ only in that bit act as
        // the same point, including in the banned-key comparison.
        point[31] = (byte) (point[31] & 0x7f);
        // Rejects the input when its masked bytes equal any entry of CurveUtil.bannedPublicKeys;
        // the message carries that entry as encoded by codec.ByteEncoder.
        for (int i = 0; i < CurveUtil.bannedPublicKeys.length; i++) {
            if (ByteCompare.bytesEqual(CurveUtil.bannedPublicKeys[i], point)) {
                throw new InvalidKeyException("Banned public key: " + codec.ByteEncoder.encode(CurveUtil.bannedPublicKeys[i]));
            }
        }
        long[] baseX = new long[10];
        // Unpacks the bytes into 10 limbs. Each limb reads four bytes little-endian from
        // limbOffsets[limb], shifts them right by limbShifts[limb] and keeps the bits in
        // limbMasks[limb & 1], so even and odd limbs use alternating masks.
        for (int limb = 0; limb < 10; limb++) {
            int offset = curve.FieldMath.limbOffsets[limb];
            long low = (point[offset] & 255) | ((long) (point[offset + 1] & 255) << 8) | ((long) (point[offset + 2] & 255) << 16);
            baseX[limb] = (((long) (point[offset + 3] & 255) << 24) | low) >> curve.FieldMath.limbShifts[limb];
            long[] masks = curve.FieldMath.limbMasks;
            baseX[limb] = baseX[limb] & masks[limb & 1];
        }
        // Ladder state: (x2, z2) starts as (1, 0), and (x3, z3) starts as (u, 1) once baseX is
        // copied in. The next* arrays receive each round's results. All of them have 19 limbs so
        // that unreduced products fit before reduceDegree and reduceCoefficients run.
        long[] x3 = new long[19];
        long[] z3 = new long[19];
        z3[0] = 1;
        long[] x2 = new long[19];
        x2[0] = 1;
        long[] z2 = new long[19];
        long[] nextX3 = new long[19];
        long[] nextZ3 = new long[19];
        nextZ3[0] = 1;
        long[] nextX2 = new long[19];
        long[] nextZ2 = new long[19];
        nextZ2[0] = 1;
        System.arraycopy(baseX, 0, x3, 0, 10);
        int byteIndex = 0;
        // Montgomery ladder over the scalar bits, most significant first
        while (byteIndex < 32) {
            // Reads bytes from index 31 down to 0 and bits from 7 down to 0, so all 256 bits are
            // processed most significant first. Because clamping clears bit 255, the first round
            // doubles (1, 0) into itself and turns (u, 1) into (4u^2, 4u), which is still u.
            int scalarByte = scalar[31 - byteIndex] & 255;
            for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                int bit = (scalarByte >> (7 - bitIndex)) & 1;
                // When the bit is 1, the pairs are swapped so that the formulas below always
                // double (x2, z2) and add into (x3, z3); the swaps after the formulas restore the
                // pairing.
                CurveUtil.conditionalSwap(x2, x3, bit);
                CurveUtil.conditionalSwap(z2, z3, bit);
                // Saves x2 because the next sum overwrites x2 in place; z2 then becomes old x2 -
                // z2 from this copy. The same is done for x3 just below.
                long[] origX2 = Arrays.copyOf(x2, 10);
                long[] scaledDiff = new long[19];
                long[] sumSquared = new long[19];
                long[] diffSquared = new long[19];
                long[] productA = new long[19];
                long[] productB = new long[19];
                long[] productBSquared = new long[19];
                long[] productASquared = new long[19];
                curve.FieldMath.sum(x2, x2, z2);
                curve.FieldMath.difference(z2, origX2, z2);
                long[] origX3 = Arrays.copyOf(x3, 10);
                curve.FieldMath.sum(x3, x3, z3);
                curve.FieldMath.difference(z3, origX3, z3);
                // productA = (x3 + z3)(x2 - z2) and productB = (x2 + z2)(x3 - z3), each reduced
                // before it is reused.
                curve.FieldMath.product(productA, x3, z2);
                curve.FieldMath.product(productB, x2, z3);
                curve.FieldMath.reduceDegree(productA);
                curve.FieldMath.reduceCoefficients(productA);
                curve.FieldMath.reduceDegree(productB);
                curve.FieldMath.reduceCoefficients(productB);
                // Copies productA so the in-place sum and difference both see its old value.
                // nextX3 = (A + B)^2 and nextZ3 = (A - B)^2 times the input u form the
                // differential addition.
                System.arraycopy(productA, 0, origX3, 0, 10);
                curve.FieldMath.sum(productA, productA, productB);
                curve.FieldMath.difference(productB, origX3, productB);
                curve.FieldMath.square(productASquared, productA);
                curve.FieldMath.square(productBSquared, productB);
                curve.FieldMath.product(productB, productBSquared, baseX);
                curve.FieldMath.reduceDegree(productB);
                curve.FieldMath.reduceCoefficients(productB);
                System.arraycopy(productASquared, 0, nextX3, 0, 10);
                System.arraycopy(productB, 0, nextZ3, 0, 10);
                // Doubling: nextX2 = (x2 + z2)^2 (x2 - z2)^2. With E = (x2 + z2)^2 - (x2 - z2)^2,
                // nextZ2 = E (121665 E + (x2 + z2)^2), where 121665 equals (486662 - 2) / 4 and
                // 486662 is the curve coefficient used in the final check.
                curve.FieldMath.square(sumSquared, x2);
                curve.FieldMath.square(diffSquared, z2);
                curve.FieldMath.product(nextX2, sumSquared, diffSquared);
                curve.FieldMath.reduceDegree(nextX2);
                curve.FieldMath.reduceCoefficients(nextX2);
                curve.FieldMath.difference(diffSquared, sumSquared, diffSquared);
                Arrays.fill(scaledDiff, 10, 18, 0L);
                for (int limb = 0; limb < 10; limb++) {
                    scaledDiff[limb] = diffSquared[limb] * 121665;
                }
                curve.FieldMath.reduceCoefficients(scaledDiff);
                curve.FieldMath.sum(scaledDiff, scaledDiff, sumSquared);
                curve.FieldMath.product(nextZ2, diffSquared, scaledDiff);
                curve.FieldMath.reduceDegree(nextZ2);
                curve.FieldMath.reduceCoefficients(nextZ2);
                // Undoes the round's swap on the new values, so each pair again follows the role
                // it had before the bit was read.
                CurveUtil.conditionalSwap(nextX2, nextX3, bit);
                CurveUtil.conditionalSwap(nextZ2, nextZ3, bit);
                // Rotates buffers instead of copying: the fresh results become the current pairs,
                // and the old arrays receive the next round's output.
                long[] prevX3 = x3;
                x3 = nextX3;
                nextX3 = prevX3;
                long[] prevZ2 = z2;
                z2 = nextZ2;
                nextZ2 = prevZ2;
                long[] prevX2 = x2;
                x2 = nextX2;
                nextX2 = prevX2;
                long[] prevZ3 = z3;
                z3 = nextZ3;
                nextZ3 = prevZ3;
            }
            byteIndex++;
        }
        // Invert z2 by raising it to the power p - 2
        long[] zInverse = new long[10];
        long[] zSquared = new long[10];
        long[] zPow9 = new long[10];
        long[] zPow11 = new long[10];
        long[] zPow2_5_0 = new long[10];
        long[] zPow2_10_0 = new long[10];
        long[] zPow2_20_0 = new long[10];
        long[] zPow2_50_0 = new long[10];
        long[] zPow2_100_0 = new long[10];
        long[] temp0 = new long[10];
        long[] temp1 = new long[10];
        // Addition chain, traced: zSquared = z^2, temp0 = z^8, zPow9 = z^9, zPow11 = z^11, then
        // z^22, and zPow2_5_0 = z^31 = z^(2^5 - 1). Each later zPow2_k_0 holds z^(2^k - 1); for
        // example, five squarings of z^(2^5 - 1) times itself give z^(2^10 - 1).
        curve.FieldMath.square(zSquared, z2);
        curve.FieldMath.square(temp1, zSquared);
        curve.FieldMath.square(temp0, temp1);
        curve.FieldMath.multiply(zPow9, temp0, z2);
        curve.FieldMath.multiply(zPow11, zPow9, zSquared);
        curve.FieldMath.square(temp0, zPow11);
        curve.FieldMath.multiply(zPow2_5_0, temp0, zPow9);
        curve.FieldMath.square(temp0, zPow2_5_0);
        curve.FieldMath.square(temp1, temp0);
        curve.FieldMath.square(temp0, temp1);
        curve.FieldMath.square(temp1, temp0);
        curve.FieldMath.square(temp0, temp1);
        curve.FieldMath.multiply(zPow2_10_0, temp0, zPow2_5_0);
        // Two squarings plus two per loop pass make 2 + 4 * 2 = 10 squarings here, so the multiply
        // yields z^(2^20 - 1).
        curve.FieldMath.square(temp0, zPow2_10_0);
        curve.FieldMath.square(temp1, temp0);
        for (int step = 2; step < 10; step += 2) {
            curve.FieldMath.square(temp0, temp1);
            curve.FieldMath.square(temp1, temp0);
        }
        curve.FieldMath.multiply(zPow2_20_0, temp1, zPow2_10_0);
        curve.FieldMath.square(temp0, zPow2_20_0);
        curve.FieldMath.square(temp1, temp0);
        for (int step = 2; step < 20; step += 2) {
            curve.FieldMath.square(temp0, temp1);
            curve.FieldMath.square(temp1, temp0);
        }
        // temp0 now holds z^(2^40 - 1); ten more squarings times zPow2_10_0 give z^(2^50 - 1).
        curve.FieldMath.multiply(temp0, temp1, zPow2_20_0);
        curve.FieldMath.square(temp1, temp0);
        curve.FieldMath.square(temp0, temp1);
        for (int step = 2; step < 10; step += 2) {
            curve.FieldMath.square(temp1, temp0);
            curve.FieldMath.square(temp0, temp1);
        }
        curve.FieldMath.multiply(zPow2_50_0, temp0, zPow2_10_0);
        curve.FieldMath.square(temp0, zPow2_50_0);
        curve.FieldMath.square(temp1, temp0);
        for (int step = 2; step < 50; step += 2) {
            curve.FieldMath.square(temp0, temp1);
            curve.FieldMath.square(temp1, temp0);
        }
        curve.FieldMath.multiply(zPow2_100_0, temp1, zPow2_50_0);
        curve.FieldMath.square(temp1, zPow2_100_0);
        curve.FieldMath.square(temp0, temp1);
        for (int step = 2; step < 100; step += 2) {
            curve.FieldMath.square(temp1, temp0);
            curve.FieldMath.square(temp0, temp1);
        }
        // temp1 becomes z^(2^200 - 1), and the next 50 squarings times zPow2_50_0 give z^(2^250 -
        // 1).
        curve.FieldMath.multiply(temp1, temp0, zPow2_100_0);
        curve.FieldMath.square(temp0, temp1);
        curve.FieldMath.square(temp1, temp0);
        for (int step = 2; step < 50; step += 2) {
            curve.FieldMath.square(temp0, temp1);
            curve.FieldMath.square(temp1, temp0);
        }
        curve.FieldMath.multiply(temp0, temp1, zPow2_50_0);
        // Five last squarings give z^(2^255 - 32). Times z^11 that is z^(2^255 - 21) = z^(p - 2)
        // for p = 2^255 - 19, so zInverse is 1 / z2 and outX = x2 / z2.
        curve.FieldMath.square(temp1, temp0);
        curve.FieldMath.square(temp0, temp1);
        curve.FieldMath.square(temp1, temp0);
        curve.FieldMath.square(temp0, temp1);
        curve.FieldMath.square(temp1, temp0);
        curve.FieldMath.multiply(zInverse, temp1, zPow11);
        curve.FieldMath.multiply(outX, x2, zInverse);
        // Verify the result against the curve equation
        long[] lhs = new long[11];
        long[] xProduct = new long[10];
        long[] xSum = new long[10];
        long[] rhs = new long[11];
        long[] sumProduct = new long[11];
        curve.FieldMath.multiply(xProduct, baseX, outX);
        curve.FieldMath.sum(xSum, baseX, outX);
        long[] curveA = new long[10];
        curveA[0] = 486662;
        curve.FieldMath.sum(rhs, xSum, curveA);
        curve.FieldMath.multiply(rhs, rhs, z3);
        curve.FieldMath.sum(rhs, rhs, x3);
        curve.FieldMath.multiply(rhs, rhs, xProduct);
        curve.FieldMath.multiply(rhs, rhs, x3);
        // lhs is four times the first expression after reduction. rhs is then rebuilt as a second
        // expression and squared, and the result is returned only when both encode to equal bytes.
        for (int limb = 0; limb < 10; limb++) {
            lhs[limb] = rhs[limb] * 4;
        }
        curve.FieldMath.reduceCoefficients(lhs);
        curve.FieldMath.multiply(rhs, xProduct, z3);
        curve.FieldMath.difference(rhs, rhs, z3);
        curve.FieldMath.multiply(sumProduct, xSum, x3);
        curve.FieldMath.sum(rhs, rhs, sumProduct);
        curve.FieldMath.square(rhs, rhs);
        if (ByteCompare.bytesEqual(curve.FieldMath.toBytes(lhs), curve.FieldMath.toBytes(rhs))) {
            return curve.FieldMath.toBytes(outX);
        }
        throw new IllegalStateException("Arithmetic error in curve multiplication with the public key: " + codec.ByteEncoder.encode(publicKey));
    }

    /**
     * Checks whether the input looks like MP4 by walking atom headers inside a search window:
     * min(length, 4096) bytes, or 4096 when the length is -1. It returns true only when a listed
     * brand was found and the presence of a fragment atom equals fragmented. For example, a
     * 1000-byte input is searched in full.
     */
    public static boolean isValidMp4(final ExtractorSource input, final boolean fragmented) {
        final long inputLength = input.getLength();
        int bytesToSearch = inputLength == -1 || inputLength > 4096 ? 4096 : (int) inputLength;
        final ByteReader buffer = new ByteReader(64);
        int bytesSearched = 0;
        boolean foundFragment = false;
        boolean foundBrand = false;
        while (true) {
            if (bytesSearched >= bytesToSearch) {
                break;
            }
            buffer.reset(8);
            // Ends the scan when the 8-byte header cannot be peeked.
            if (!input.peek(buffer.data, 0, 8, true)) {
                break;
            }
            long atomSize = buffer.readUnsignedInt();
            final int atomType = buffer.readInt();
            long headerSize = 16;
            // A size of 1 means a 64-bit size follows the type, giving a 16-byte header. A size of
            // 0 means the atom runs to the end of the input; the + 8 adds back the header already
            // peeked.
            if (atomSize == 1) {
                input.peekFully(buffer.data, 8, 8);
                buffer.setPosition(8);
                atomSize = buffer.readUnsignedLong();
            } else {
                if (atomSize == 0) {
                    final long endPosition = input.getLength();
                    if (endPosition != -1) {
                        atomSize = (endPosition - input.getPeekPosition()) + 8;
                    }
                }
                headerSize = 8;
            }
            final long minAtomSize = headerSize;
            // Any atom shorter than its own header rejects the input outright.
            if (atomSize < minAtomSize) {
                return false;
            }
            bytesSearched += headerSize;
            // Only the header of this atom type is consumed, so its children are scanned next, and
            // the window grows by the whole atom, capped at the input length. Example: length
            // 10000, window 4096 and an atom of size 2000 give a window of 6096.
            if (atomType == 1836019574) {
                bytesToSearch += (int) atomSize;
                if (inputLength != -1 && bytesToSearch > inputLength) {
                    bytesToSearch = (int) inputLength;
                }
            } else if (atomType == 1836019558 || atomType == 1836475768) {
                foundFragment = true;
                break;
            } else if ((bytesSearched + atomSize) - minAtomSize >= bytesToSearch) {
                break;
            } else {
                int atomDataSize = (int) (atomSize - minAtomSize);
                bytesSearched += atomDataSize;
                // Brand list of 4-byte ints, needing at least 8 bytes. Entry 1 is skipped. An
                // entry matches when its top three bytes equal 3368816 or when it appears in
                // knownBoxTypes.
                if (atomType == 1718909296) {
                    if (atomDataSize < 8) {
                        return false;
                    }
                    buffer.reset(atomDataSize);
                    input.peekFully(buffer.data, 0, atomDataSize);
                    int brandCount = atomDataSize >> 2;
                    boolean brandMatched = false;
                    for (int brandIndex = 0; brandIndex < brandCount; brandIndex++) {
                        if (brandIndex != 1) {
                            int brand = buffer.readInt();
                            if ((brand >>> 8) == 3368816) {
                                brandMatched = true;
                                break;
                            }
                            if (brand == 1751476579) {
                                brand = 1751476579;
                            }
                            int[] boxTypes = knownBoxTypes;
                            int typeIndex = 0;
                            while (true) {
                                if (typeIndex >= boxTypes.length) {
                                    break;
                                } else if (boxTypes[typeIndex] == brand) {
                                    brandMatched = true;
                                    break;
                                } else {
                                    typeIndex++;
                                }
                            }
                            if (brandMatched) {
                                break;
                            }
                        } else {
                            buffer.skip(4);
                        }
                    }
                    foundBrand = foundBrand || brandMatched;
                    // A brand list without a match rejects the input at once, unless an earlier
                    // brand list already matched.
                    if (!foundBrand) {
                        return false;
                    }
                } else if (atomDataSize != 0) {
                    input.skipPeek(atomDataSize);
                }
            }
        }
        // With no matched brand the result is false, whatever fragments were seen.
        return foundBrand && fragmented == foundFragment;
    }

    /**
     * Decodes a four-byte sequence into a surrogate pair at chars[index] and chars[index + 1]. The
     * shift test places byte1's low nibble in the top bits and adds byte2 + 112; the sum must lie
     * in [0, 2^30). So lead 0xF0 needs byte2 >= 0x90 (0x8F gives -1 and is rejected), lead 0xF4
     * needs byte2 <= 0x8F, and leads above 0xF4 fall outside the range.
     */
    public static void decodeUtf8Quad(final byte byte1, final byte byte2, final byte byte3, final byte byte4, final char[] chars, final int index) throws InvalidDataException {
        if (!isNotContinuationByte(byte2) && (((byte1 << 28) + (byte2 + 112)) >> 30) == 0 && !isNotContinuationByte(byte3) && !isNotContinuationByte(byte4)) {
            final int codePoint = ((byte1 & 7) << 18) | ((byte2 & 63) << 12) | ((byte3 & 63) << 6) | (byte4 & 63);
            // Example: U+1F600 gives (0x1F600 >>> 10) + 55232 = 0xD83D and (0x1F600 & 1023) +
            // 56320 = 0xDE00.
            chars[index] = (char) ((codePoint >>> 10) + 55232);
            chars[index + 1] = (char) ((codePoint & 1023) + 56320);
            return;
        }
        throw InvalidDataException.invalidUtf8();
    }

    /**
     * Logs at error level under the tag OMIDLIB, passing the exception along with the message.
     */
    public static void logError(final String message, final Exception exception) {
        Log.e("OMIDLIB", message, exception);
    }

    /**
     * Decodes a three-byte sequence into one char. Lead 0xE0 (-32) requires byte2 >= 0xA0, which
     * rejects overlong forms. Lead 0xED (-19) requires byte2 < 0xA0, which refuses surrogate code
     * points. byte3 must also be a continuation byte.
     */
    public static void decodeUtf8Triple(final byte byte1, final byte byte2, final byte byte3, final char[] chars, final int index) throws InvalidDataException {
        if (!isNotContinuationByte(byte2)) {
            if (byte1 != -32) {
                if (byte1 == -19 && byte2 >= -96) {
                    throw InvalidDataException.invalidUtf8();
                }
            } else if (byte2 < -96) {
                throw InvalidDataException.invalidUtf8();
            }
            if (!isNotContinuationByte(byte3)) {
                chars[index] = (char) (((byte1 & 15) << 12) | ((byte2 & 63) << 6) | (byte3 & 63));
                return;
            }
        }
        throw InvalidDataException.invalidUtf8();
    }

    /**
     * Takes 32 random bytes, sets the three low bits of byte 0, and leaves byte 31 with bit 7 set
     * and bit 6 clear. x25519 applies its own masks to a copy of bytes 0 and 31 before using the
     * key.
     */
    public static byte[] generatePrivateKey() {
        byte[] key = SecureRandomSource.randomBytes(32);
        key[0] = (byte) (key[0] | 7);
        key[31] = (byte) (key[31] & 63);
        key[31] = (byte) (key[31] | 128);
        return key;
    }

    /**
     * A lead below 0xC2 (-62) would be an overlong form and is rejected. The char is byte1's low 5
     * bits above byte2's low 6 bits, so 0xC3 0xA9 gives 0xE9.
     */
    public static void decodeUtf8Double(final byte byte1, final byte byte2, final char[] chars, final int index) throws InvalidDataException {
        if (byte1 >= -62 && !isNotContinuationByte(byte2)) {
            chars[index] = (char) ((byte2 & 63) | ((byte1 & 31) << 6));
            return;
        }
        throw InvalidDataException.invalidUtf8();
    }

    /**
     * Runs x25519 on the base point u = 9, encoded little-endian as 9 in byte 0 followed by zeros.
     */
    public static byte[] derivePublicKey(final byte[] privateKey) throws InvalidKeyException {
        if (privateKey.length == 32) {
            final byte[] basePoint = new byte[32];
            basePoint[0] = 9;
            return x25519(privateKey, basePoint);
        }
        throw new InvalidKeyException("Private key must have 32 bytes.");
    }

    /**
     * Gives a capacity that keeps n entries below a 0.75 load factor. n < 3 gives n + 1; 12 gives
     * 12 / 0.75 + 1 = 17; n of 2^30 or more returns Integer.MAX_VALUE.
     */
    public static int expandedCapacity(final int n) {
        if (n < 3) {
            return n + 1;
        }
        if (n < 1073741824) {
            return (int)(n / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Continuation bytes 0x80 to 0xBF are -128 to -65 as signed Java bytes, so any value above -65
     * is not one.
     */
    public static boolean isNotContinuationByte(final byte b) {
        return b > -65;
    }

    /**
     * Builds a new ResponseParser on every call.
     */
    @Override
    public Object createParser() {
        return new ResponseParser();
    }

    /**
     * Only casts the argument to Frame, so a non-Frame argument throws ClassCastException; context
     * is not used.
     */
    @Override
    public void bindFrame(final Object o, final FrameContext context) {
        final Frame frame = (Frame) o;
    }
}
