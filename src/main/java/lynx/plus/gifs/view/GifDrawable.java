/*
 * Builds a looping AnimationDrawable from decoded GIF frames. load asks DecodeCache to decode the
 * file, then, once the frames arrive, adds one BitmapDrawable per frame with its delay and
 * resolves its own promise; a decode error rejects it. The key is kept so GifView can check
 * whether the drawable still matches what it expects.
 */
package lynx.plus.gifs.view;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;

import java.io.File;

import lynx.plus.gifs.model.GifItem;
import lynx.plus.gifs.decode.DecodeCache;
import lynx.plus.gifs.decode.DecodedFrame;
import lynx.plus.gifs.decode.DecodedFrames;

public final class GifDrawable extends AnimationDrawable {
    private String key;

    private GifDrawable(String key) {
        this.key = key;
        // Not one-shot, so the animation restarts after its last frame.
        setOneShot(false);
    }

    /**
     * The key is stored for matching; the decode itself goes by the file path.
     */
    public static Promise<GifDrawable> load(final String key, final File file, final int maxSize, GifItem.Format format, final Resources resources) {
        final Promise<GifDrawable> promise = new Promise<>();

        // getInstance is null until DecodeCache.init has run.
        DecodeCache.getInstance().request(file.getPath(), format, maxSize).addListener(new PromiseListener<DecodedFrames>() {
            @Override
            public void onError(final Throwable error) {
                promise.reject(error);
            }

            @Override
            public void onValue(DecodedFrames decodedFrames) {
                final GifDrawable drawable = new GifDrawable(key);

                // Frames are added in decode order, each shown for its own delay.
                for (DecodedFrame frame : decodedFrames.frames) {
                    drawable.addFrame(new BitmapDrawable(resources, frame.bitmap), frame.delay);
                }

                promise.resolve(drawable);
            }
        });

        return promise;
    }

    public final String getKey() {
        return key;
    }
}
