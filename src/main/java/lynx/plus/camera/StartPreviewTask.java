package lynx.plus.camera;


/**
 * A Runnable that opens the owner's camera when run. It holds no other state.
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
    public final void run() {
        owner.openCamera();
    }

}
