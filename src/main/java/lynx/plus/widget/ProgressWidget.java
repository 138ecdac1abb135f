package lynx.plus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import lynx.plus.R;

/**
 * A spinning wheel over content that is on its way, with a button that cancels it. Hidden until
 * shown.
 */
public class ProgressWidget extends FrameLayout {
    private final View cancelButton;

    public ProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout as children of this view.
        inflate(context, R.layout.progress_widget, this);
        cancelButton = findViewById(R.id.progress_widget_cancel);
        // Starts hidden whatever the layout sets; only show() makes it visible.
        setVisibility(GONE);
    }

    public void setOnCancelListener(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
