package lynx.plus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, in the Roboto type the app is set in.
 */
public class RobotoTextView extends TextView {

    /**
     * The three constructors match TextView's, for code, layout inflation and styled inflation.
     */
    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
