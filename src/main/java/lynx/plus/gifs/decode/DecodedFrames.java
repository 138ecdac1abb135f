/*
 * Ordered frames of one animation, empty until a decoder appends to it.
 */
package lynx.plus.gifs.decode;

import java.util.LinkedList;
import java.util.List;

public final class DecodedFrames {
    public List<DecodedFrame> frames;

    public DecodedFrames() {
        frames = new LinkedList<DecodedFrame>();
    }
}
