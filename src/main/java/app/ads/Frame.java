package app.ads;

/**
 * A frame handed to FrameCallback.bindFrame.
 */
public interface Frame {
}
