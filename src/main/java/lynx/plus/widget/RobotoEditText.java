package lynx.plus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text box, in the Roboto type the app is set in.
 */
public class RobotoEditText extends EditText {

    /**
     * The only constructor is the one layout inflation calls, so the box is always made from XML
     * attributes.
     */
    public RobotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
