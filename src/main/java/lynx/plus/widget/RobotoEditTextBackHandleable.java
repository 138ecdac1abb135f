package lynx.plus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * A text box that tells its listener when the back key is pressed while it has the keyboard, so a
 * search can be cancelled before back leaves the screen.
 */
public class RobotoEditTextBackHandleable extends RobotoEditText {

    /** Told of the back key pressed in the box. */
    public interface BackListener {
        void onSearchCancelled();
    }

    /**
     * Null until setBackListener is called; back then goes on as usual.
     */
    private BackListener backListener;

    public RobotoEditTextBackHandleable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackListener(BackListener listener) {
        this.backListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Runs before the keyboard sees the key. Only the release counts, so one press cancels
        // once and not twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.onSearchCancelled();
        }
        // The key is still passed on, so back also closes the keyboard as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
