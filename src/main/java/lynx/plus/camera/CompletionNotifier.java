package lynx.plus.camera;

import f.a_2;


final class CompletionNotifier implements a_2.b_2
{
    /**
     * Holds no state, so one shared instance serves every caller. It only calls the static
     * notifyComplete.
     */
    private static final CompletionNotifier INSTANCE = new CompletionNotifier();

    private CompletionNotifier() {
    }

    public static a_2.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void a() {
        CameraFragment2.notifyComplete();
    }
}
