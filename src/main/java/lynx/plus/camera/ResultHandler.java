/*
 * Rx Action1 that casts its argument to Emitter and calls owner.shootPicture with it. An argument
 * that is not an Emitter throws ClassCastException.
 */
package lynx.plus.camera;

import rx.Emitter;
import rx.functions.Action1;


final class ResultHandler implements Action1
{
    private final CameraFragment2 owner;

    private ResultHandler(CameraFragment2 owner) {
        this.owner = owner;
    }

    public static Action1 create(CameraFragment2 owner) {
        return new ResultHandler(owner);
    }

    @Override
    public final void call(Object emitter) {
        owner.shootPicture((Emitter) emitter);
    }
}
