package lynx.plus.camera;

import rx.functions.Cancellable;


final class CompletionNotifier implements Cancellable
{
    /**
     * Holds no state, so one shared instance serves every caller. It only calls the static
     * CameraFragment2.onCaptureCancelled.
     */
    private static final CompletionNotifier INSTANCE = new CompletionNotifier();

    private CompletionNotifier() {
    }

    public static Cancellable getInstance() {
        return INSTANCE;
    }

    @Override
    public final void cancel() {
        CameraFragment2.onCaptureCancelled();
    }
}
