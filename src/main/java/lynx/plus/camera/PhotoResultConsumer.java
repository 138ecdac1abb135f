package lynx.plus.camera;

import f.a_2;
import f.c.b_2;


final class PhotoResultConsumer implements b_2
{
    private final CameraFragment2 owner;

    private PhotoResultConsumer(CameraFragment2 owner) {
        this.owner = owner;
    }

    public static b_2 create(CameraFragment2 owner) {
        return new PhotoResultConsumer(owner);
    }

    @Override
    public final void a(Object obj) {
        owner.onPhotoResult((a_2) obj);
    }

}
