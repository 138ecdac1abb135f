package lynx.plus.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Where a text preference's dialog layout of its own holds the preference's built-in field, which
 * the platform puts in the dialog and shows the keyboard for. The layout's own field is the one
 * edited, so the built-in one is kept out of sight.
 */
public class DialogEditTextContainer extends FrameLayout {

    public DialogEditTextContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Takes the platform's id for the edit text container, so the dialog puts its built-in
        // field here. getIdentifier gives 0 when no such id exists.
        setId(Resources.getSystem().getIdentifier("edittext_container", "id", "android"));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every child added is hidden, whatever it is.
        child.setVisibility(GONE);
    }
}
