/*
 * Base for a decode job that runs on an executor and reports through a promise. run calls the
 * subclass's decode unless cancel came first, then resolves the promise with the frames or rejects
 * it when decode returned null. Subclasses poll isCancelled to stop partway.
 */
package lynx.plus.gifs.decode;

import com.fenterex.reactive.Promise;

public abstract class DecodeTask implements Runnable {
    private final boolean lowQuality;
    private Promise<DecodedFrames> result = new Promise<>();
    /**
     * Set by cancel; checked once before decoding starts and by subclasses while they work.
     */
    private boolean cancelled = false;

    protected String path;
    protected int maxSize;

    protected DecodeTask(String path, int maxSize, boolean lowQuality) {
        this.path = path;
        this.maxSize = maxSize;
        this.lowQuality = lowQuality;
    }

    public final Promise<DecodedFrames> getResult() {
        return result;
    }

    // cancellations will be honored at the 'convenience' of the decoding thread
    public final void cancel() {
        cancelled = true;
        result.cancel();
    }

    @Override
    public void run() {
        if(!cancelled) {
            DecodedFrames frames = decode(lowQuality);

            if(frames == null)
                result.reject(new Throwable("Failed to decode"));
            else
                result.resolve(frames);
        }
    }

    /**
     * Returning null marks failure and leads to a rejected promise.
     */
    protected abstract DecodedFrames decode(boolean lowQuality);

    protected final boolean isCancelled() {
        return cancelled;
    }
}
