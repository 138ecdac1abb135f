package lynx.plus.camera;

import f.c.e_2;


final class ResultSupplier implements e_2
{
    private final CameraFragment2 owner;

    private ResultSupplier(CameraFragment2 owner) {
        this.owner = owner;
    }

    public static e_2 create(CameraFragment2 owner) {
        return new ResultSupplier(owner);
    }

    @Override
    public final Object a(Object unused) {
        return owner.getCameraState();
    }

}
