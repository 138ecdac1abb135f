/*
 * Decodes a video file into frames through a native renderer that draws every frame into one tall
 * bitmap, frames stacked top to bottom. The strip is read from the session cache when present,
 * otherwise rendered, scaled so a frame fits within maxSize, and stored. It is then cut into one
 * bitmap per frame, keeping every second frame in low quality. Any exception or out-of-memory
 * error yields null, which the base class turns into a rejection.
 */
package lynx.plus.gifs.decode;

import android.graphics.Bitmap;

import com.fenterex.storage.SessionManager;
import com.ndmob.relay.RelayNative;

public final class RelayDecodeTask extends DecodeTask {
    /**
     * May be null, in which case strips are neither read from nor written to a cache.
     */
    private final SessionManager cache;

    protected RelayDecodeTask(String path, int maxSize, SessionManager cache, boolean lowQuality) {
        super(path, maxSize, lowQuality);
        this.cache = cache;
    }

    @Override
    protected final DecodedFrames decode(boolean lowQuality) {
        DecodedFrames frames = null;

        RelayNative rn = new RelayNative();
        try {
            rn.setDataSource(this.path);

            int duration = Integer.parseInt(rn.extractMetadata("duration"));
            int frameCount = Integer.parseInt(rn.extractMetadata("frame_count"));
            // Each frame gets an equal share of the total: a duration of 2000 over 40 frames gives
            // 50. Zero frames throws ArithmeticException, which the catch below turns into null.
            int frameDelay = duration / frameCount;

            Bitmap stripBitmap = null;

            if(cache != null) {
                // A cached strip was stored after scaling, so it is already within maxSize.
                stripBitmap = cache.getCachedBitmap(cacheKey());
            }

            if(stripBitmap == null) {
                stripBitmap = renderStrip(rn, frameCount);

                // Scaling is needed when the strip width or a single frame's height exceeds
                // maxSize.
                boolean resize = (stripBitmap.getWidth() > maxSize || (stripBitmap.getHeight()/frameCount) > maxSize);

                if(resize) {
                    int oW = stripBitmap.getWidth();
                    int oH = stripBitmap.getHeight()/frameCount;
                    int nH;
                    int nW;

                    // The longer side becomes maxSize and the other keeps the ratio, rounded down:
                    // 480x360 frames at maxSize 240 become 240x180.
                    if(oW > oH) {
                        nW = maxSize;
                        nH = (maxSize * oH / oW);
                    } else {
                        nH = maxSize;
                        nW = (maxSize * oW / oH);
                    }

                    // The whole strip is scaled in one call, so the frames stay stacked at the new
                    // frame height.
                    stripBitmap = Bitmap.createScaledBitmap(stripBitmap, nW, nH * frameCount, true);
                }
                if(cache != null) {
                    cache.cacheBitmap(stripBitmap, cacheKey());
                }
            }

            // renderStrip returns null when it runs out of memory; a cancel before slicing also
            // skips the work.
            if(stripBitmap == null || isCancelled()) return null;

            DecodedFrames decoded = new DecodedFrames();

            int frameW = stripBitmap.getWidth();
            int frameH = stripBitmap.getHeight()/frameCount;

            // Low quality keeps frames 0, 2, 4 and so on and doubles each delay, so 40 frames at
            // 50 become 20 frames at 100 and the loop lasts as long.
            int skip = lowQuality ? 2 : 1;
            for(int i = 0; i < frameCount; i+=skip) {
                DecodedFrame df = new DecodedFrame();

                Bitmap frame = Bitmap.createBitmap(stripBitmap, 0, frameH * i, frameW, frameH);
                df.bitmap = frame;
                df.delay = frameDelay * skip;
                decoded.frames.add(df);

                // A cancel partway drops every frame already cut, so the result is null.
                if(isCancelled())
                {
                    decoded = null;
                    break;
                }
            }
            frames = decoded;
        } catch(OutOfMemoryError | Exception e) {
            // decoding failed, nothing is returned
        } finally {
            // The native handle is released whether decoding succeeded, failed or was cancelled.
            rn.release();
        }
        return frames;
    }

    private String cacheKey() {
        // The path followed by the digits of maxSize, so each path is cached once per size.
        return path + maxSize;
    }

    /**
     * Allocates one RGB_565 bitmap the width of a frame and frameCount frames tall for the
     * renderer to fill; out of memory yields null.
     */
    private static Bitmap renderStrip(RelayNative rn, int frameCount) {
        int frameW = Integer.parseInt(rn.extractMetadata("frame_width"));
        int frameH = Integer.parseInt(rn.extractMetadata("frame_height"));

        Bitmap dst;

        try {
            dst = Bitmap.createBitmap(frameW, frameH * frameCount, Bitmap.Config.RGB_565);

            rn.renderBitmapStrip(dst);
        } catch(OutOfMemoryError e) {
            dst = null;
        }
        return dst;
    }
}
