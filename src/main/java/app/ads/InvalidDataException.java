/*
 * An IOException for input that cannot be decoded; invalidUtf8 builds the one thrown when a
 * protocol message holds bad UTF-8.
 */
package app.ads;

import java.io.IOException;

/**
 * Input data that cannot be decoded.
 */
public class InvalidDataException extends IOException {
    public InvalidDataException(String message) {
        super(message);
    }

    public static InvalidDataException invalidUtf8() {
        return new InvalidDataException("Protocol message had invalid UTF-8.");
    }
}
