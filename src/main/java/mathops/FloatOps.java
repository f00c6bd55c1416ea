package mathops;

/**
 * Float helpers for the animation code.
 */
public final class FloatOps {
    private FloatOps() {
    }

    /**
     * Returns (a - b) * f + c; with c = b this is the linear step from b towards a by fraction f.
     */
    public static float interpolate(float a, float b, float f, float c) {
        // For example, interpolate(20, 10, 0.25, 10) = 10 * 0.25 + 10 = 12.5.
        return (a - b) * f + c;
    }
}
