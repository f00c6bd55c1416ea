package app.ads;

/**
 * Binds a frame to its context.
 */
public interface FrameCallback {
    /**
     * The frame is passed as Object, so no Frame type is enforced here.
     */
    void bindFrame(Object frame, FrameContext context);
}
