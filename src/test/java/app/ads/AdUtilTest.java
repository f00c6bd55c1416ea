/*
 * Tests AdUtil's X25519 against known-answer vectors and checks that it refuses bad public keys.
 * It also covers the MP4 header check over a fake peekable input, the UTF-8 decoders, the map
 * capacity helper and the FIPS gate. The test shares the app.ads package with FipsSupport, so it
 * can switch the package-private fipsOnly flag.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import codec.ByteEncoder;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;

import org.junit.Test;

public class AdUtilTest {
    private static final int FTYP = 0x66747970;
    private static final int ISOM = 0x69736f6d;
    private static final int FREE = 0x66726565;
    private static final int MOOF = 0x6d6f6f66;

    /**
     * Two hex digits make one byte, and an odd trailing digit is dropped.
     */
    private static byte[] hex(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** An input over the given big-endian words. */
    private static ExtractorSource input(int... words) {
        // Words are written big-endian, so each int becomes one 32-bit atom field: a size, a type,
        // a brand or a version.
        ByteBuffer buffer = ByteBuffer.allocate(words.length * 4);
        for (int word : words) {
            buffer.putInt(word);
        }
        byte[] data = buffer.array();
        return new ExtractorSource() {
            int position;

            @Override
            public long getLength() {
                return data.length;
            }

            @Override
            public boolean peek(byte[] target, int offset, int length, boolean allowEndOfInput) {
                // This input returns false whenever too few bytes remain, whatever allowEndOfInput
                // is, and then peeks nothing.
                if (position + length > data.length) {
                    return false;
                }
                // peek and peekFully move the same position that getPeekPosition reports and
                // skipPeek advances.
                peekFully(target, offset, length);
                return true;
            }

            @Override
            public void peekFully(byte[] target, int offset, int length) {
                System.arraycopy(data, position, target, offset, length);
                position += length;
            }

            @Override
            public long getPeekPosition() {
                return position;
            }

            @Override
            public void skipPeek(int length) {
                position += length;
            }
        };
    }

    @Test
    public void x25519MatchesRfc7748Vectors() throws Exception {
        assertEquals("c3da55379de9c6908e94ea4df28d084f32eccf03491c71f754b4075577a28552", ByteEncoder.encode(AdUtil.x25519(
                hex("a546e36bf0527c9d3b16154b82465edd62144c0ac1fc5a18506a2244ba449ac4"),
                hex("e6db6867583030db3594c1a424b15f7c726624ec26b3353b10a903a6d0ab1c4c"))));
        assertEquals("95cbde9476e8907d7aade45cb4b873f88b595a68799fa152e6f8f7647aac7957", ByteEncoder.encode(AdUtil.x25519(
                hex("4b66e9d4d1b4673c5ad22691957d6af5c11b6421e0ea01d42ca4169e7918ba0d"),
                hex("e5210f12786811d3f4b7959d0538ae2c31dbe7106fc03c3efc4cd549c715a493"))));
    }

    @Test
    public void diffieHellmanMatchesRfc7748() throws Exception {
        // This check runs both directions: bob's private key with alice's public key must give the
        // same shared secret as alice's private key with bob's public key.
        byte[] alice = hex("77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a");
        byte[] bob = hex("5dab087e624a8a4b79e17f8b83800ee66f3bb1292618b6fd1c2f8b27ff88e0eb");
        byte[] alicePublic = AdUtil.derivePublicKey(alice);
        assertEquals("8520f0098930a754748b7ddcb43ef75a0dbf3a0d26381af4eba4a98eaa9b4e6a", ByteEncoder.encode(alicePublic));
        byte[] shared = AdUtil.x25519(bob, alicePublic);
        assertEquals("4a5d9d5ba4ce2de1728e3bf480350f25e07e21c947d19e3376f09b3c1e161742", ByteEncoder.encode(shared));
        assertArrayEquals(shared, AdUtil.x25519(alice, AdUtil.derivePublicKey(bob)));
    }

    @Test
    public void x25519RejectsWrongLengthAndBannedKeys() {
        byte[] key = new byte[32];
        byte[] one = new byte[32];
        one[0] = 1;
        // A 31-byte public key fails the length check.
        assertThrows(InvalidKeyException.class, () -> AdUtil.x25519(key, new byte[31]));
        // The u-coordinate 1 is in CurveUtil.bannedPublicKeys, whose byte 0 is 1 in little-endian
        // order, so the exchange must be refused.
        assertThrows(InvalidKeyException.class, () -> AdUtil.x25519(key, one));
    }

    @Test
    public void isValidMp4ChecksBrandAndFragments() {
        // This input is a 16-byte ftyp atom (size, type, brand ISOM, minor version 0) followed by
        // an empty 8-byte FREE atom.
        assertTrue(AdUtil.isValidMp4(input(16, FTYP, ISOM, 0, 8, FREE), false));
        // A size of 1 puts the atom's 64-bit size after its type.
        assertTrue(AdUtil.isValidMp4(input(1, FTYP, 0, 24, ISOM, 0, 8, FREE), false));
        // The same layout with a brand word other than ISOM must be rejected.
        assertFalse(AdUtil.isValidMp4(input(16, FTYP, 0x61626364, 0, 8, FREE), false));
        // A MOOF atom passes only when the second argument is true, and fails the identical input
        // when it is false.
        assertTrue(AdUtil.isValidMp4(input(16, FTYP, ISOM, 0, 8, MOOF), true));
        assertFalse(AdUtil.isValidMp4(input(16, FTYP, ISOM, 0, 8, MOOF), false));
    }

    @Test
    public void utf8DecodersBuildChars() throws Exception {
        char[] chars = new char[2];
        // 0xc3 0xa9 gives (0x03 << 6) | 0x29 = 0xe9.
        AdUtil.decodeUtf8Double((byte) 0xc3, (byte) 0xa9, chars, 0);
        assertEquals('\u00e9', chars[0]);
        // 0xe2 0x82 0xac gives (0x2 << 12) | (0x02 << 6) | 0x2c = 0x20ac.
        AdUtil.decodeUtf8Triple((byte) 0xe2, (byte) 0x82, (byte) 0xac, chars, 0);
        assertEquals('\u20ac', chars[0]);
        // The four bytes give code point 0x1f600, which is above 0xffff, so it fills both chars as
        // the surrogate pair d83d de00.
        AdUtil.decodeUtf8Quad((byte) 0xf0, (byte) 0x9f, (byte) 0x98, (byte) 0x80, chars, 0);
        assertEquals("\ud83d\ude00", new String(chars));
        // 0x41 lacks the 10xxxxxx continuation pattern, so decoding must throw.
        assertThrows(InvalidDataException.class, () -> AdUtil.decodeUtf8Double((byte) 0xc3, (byte) 0x41, chars, 0));
    }

    @Test
    public void expandedCapacityFitsLoadFactor() {
        // The expected values match n / 0.75 + 1 rounded down: 2 gives 3 and 12 gives 17. The
        // value for 1 << 30 would overflow that formula, so it is capped at Integer.MAX_VALUE.
        assertEquals(3, AdUtil.expandedCapacity(2));
        assertEquals(17, AdUtil.expandedCapacity(12));
        assertEquals(Integer.MAX_VALUE, AdUtil.expandedCapacity(1 << 30));
    }

    @Test
    public void checkFipsCompatibleFollowsFipsMode() {
        assertTrue(AdUtil.checkFipsCompatible(0));
        assertTrue(AdUtil.checkFipsCompatible(1));
        // The finally block below restores the flag, so later tests still see a build that is not
        // FIPS-only.
        FipsSupport.fipsOnly = true;
        try {
            // The test classpath's Conscrypt is not a FIPS build.
            assertFalse(AdUtil.checkFipsCompatible(0));
            assertFalse(AdUtil.checkFipsCompatible(1));
        } finally {
            FipsSupport.fipsOnly = false;
        }
    }
}
