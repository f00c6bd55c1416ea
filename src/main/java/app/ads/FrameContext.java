package app.ads;

/**
 * The context a frame is bound to.
 */
public interface FrameContext {
}
