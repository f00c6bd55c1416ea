/*
 * Gives null checks that each throw a NullPointerException with their own message, a null-safe
 * equality test, and a random int drawn from a range.
 */
package util;

import java.util.Objects;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Null checks that fail at once with a NullPointerException naming the value, and a uniform draw
 * from a range.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Throws with no message, for values that have no name worth reporting.
     */
    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void requireNotNullParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void requireNotNullResult(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Same check and message as requireNotNullParam.
     */
    public static void checkNotNull(Object value, String name) {
        requireNotNullParam(value, name);
    }

    /**
     * Null-safe: two nulls count as equal, and a null against a non-null does not.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Both ends of the range can be drawn, and each value has the same chance.
     */
    public static int randomInt(IntRange range) {
        return RangesKt.random(range, Random.Default);
    }
}
