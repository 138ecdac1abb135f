package lynx.plus.util;

import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import lynx.plus.callbacks.MediaCallback;
import lynx.plus.chat.fragment.MediaItemFragment;

/**
 * Touch listener of a media page's image: a single tap (not the start of a pinch or a drag) shows
 * or hides the page's controls and tells the viewer, while the page is shown.
 */
public final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private final GestureDetector detector;
    private final MediaItemFragment.MediaControls controls;
    private final Fragment page;
    private final MediaCallback callback;

    public ImageGestureListener(View root, MediaItemFragment.MediaControls controls, Fragment page, MediaCallback callback) {
        // The detector calls this listener's gesture methods back.
        this.detector = new GestureDetector(root.getContext(), this);
        this.controls = controls;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // A tap can be confirmed after the page has left its activity. It is then ignored and
        // reported as not handled.
        if (!page.isAdded()) {
            return false;
        }
        // This is only reached after the double-tap timeout passes with no second tap, so a double
        // tap never toggles.
        controls.toggle();
        // The viewer's callback may be null. The controls still toggle.
        if (callback != null) {
            callback.onMediaTapped();
        }
        return true;
    }
}
