package app.ads;

/**
 * Big-endian reader over a byte array.
 */
public final class ByteReader {
    public byte[] data;
    private int position;

    public ByteReader(int size) {
        this.data = new byte[size];
    }

    /** Reads from the start again, growing data when it is shorter than limit. */
    public void reset(int limit) {
        if (data.length < limit) {
            // The new array starts empty. Old contents are not copied over.
            data = new byte[limit];
        }
        position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skip(int count) {
        position += count;
    }

    public int readInt() {
        // There is no bounds check, so reading past data throws ArrayIndexOutOfBoundsException.
        int value = ((data[position] & 255) << 24) | ((data[position + 1] & 255) << 16)
                | ((data[position + 2] & 255) << 8) | (data[position + 3] & 255);
        position += 4;
        return value;
    }

    public long readUnsignedInt() {
        return readInt() & 0xffffffffL;
    }

    public long readUnsignedLong() {
        // The left operand is read first, so the first four bytes are the high half: 00000001
        // 00000002 gives 2^32 + 2.
        return (readUnsignedInt() << 32) | readUnsignedInt();
    }
}
