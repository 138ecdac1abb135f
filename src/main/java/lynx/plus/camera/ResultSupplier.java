/*
 * Rx Func1 that ignores its input and returns whatever owner.capturePicture produces, so a stream
 * stage maps onto a new capture.
 */
package lynx.plus.camera;

import rx.functions.Func1;


final class ResultSupplier implements Func1
{
    private final CameraFragment2 owner;

    private ResultSupplier(CameraFragment2 owner) {
        this.owner = owner;
    }

    public static Func1 create(CameraFragment2 owner) {
        return new ResultSupplier(owner);
    }

    @Override
    public final Object call(Object unused) {
        return owner.capturePicture();
    }

}
