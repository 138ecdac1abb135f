/*
 * Forwards MediaRecorder info events to owner.onRecorderInfo with only the what code. The recorder
 * instance and the extra value are discarded, so the owner cannot tell recorders apart.
 */
package lynx.plus.camera;

import android.media.MediaRecorder;


final class RecordInfoListener implements MediaRecorder.OnInfoListener
{
    private final CameraFragment2 owner;

    private RecordInfoListener(CameraFragment2 owner) {
        this.owner = owner;
    }

    public static MediaRecorder.OnInfoListener create(CameraFragment2 owner) {
        return new RecordInfoListener(owner);
    }

    @Override  // android.media.MediaRecorder$OnInfoListener
    public final void onInfo(MediaRecorder recorder, int what, int extra) {
        owner.onRecorderInfo(what);
    }

}
