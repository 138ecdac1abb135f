/*
 * Rx Action1 that receives an Emitter and hands it to owner.focusBeforeCapture. The argument is
 * cast to Emitter, so any other type throws ClassCastException.
 */
package lynx.plus.camera;

import rx.Emitter;
import rx.functions.Action1;


final class PhotoResultConsumer implements Action1
{
    private final CameraFragment2 owner;

    private PhotoResultConsumer(CameraFragment2 owner) {
        this.owner = owner;
    }

    public static Action1 create(CameraFragment2 owner) {
        return new PhotoResultConsumer(owner);
    }

    @Override
    public final void call(Object emitter) {
        owner.focusBeforeCapture((Emitter) emitter);
    }

}
