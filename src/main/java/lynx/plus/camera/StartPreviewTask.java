package lynx.plus.camera;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * A Runnable that calls the owner's releaseCamera when run. It holds no other state.
 */
final class StartPreviewTask implements Runnable
{
    private final CameraFragment2 owner;

    private StartPreviewTask(CameraFragment2 owner) {
        this.owner = owner;
    }

    public static Runnable create(CameraFragment2 owner) {
        return new StartPreviewTask(owner);
    }

    @Override  // java.lang.Runnable
    @LambdaForm$Hidden
    public final void run() {
        owner.releaseCamera();
    }

}
