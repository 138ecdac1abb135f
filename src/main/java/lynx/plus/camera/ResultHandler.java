package lynx.plus.camera;

import f.a_2;
import f.c.b_2;


final class ResultHandler implements b_2
{
    private final CameraFragment2 owner;

    private ResultHandler(CameraFragment2 owner) {
        this.owner = owner;
    }

    public static b_2 create(CameraFragment2 owner) {
        return new ResultHandler(owner);
    }

    @Override
    public final void a(Object obj) {
        owner.handlePictureResult((a_2) obj);
    }
}
