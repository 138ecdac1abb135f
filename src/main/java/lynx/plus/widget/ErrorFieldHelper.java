package lynx.plus.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Marks an input field: an error shows its icon at the field's end and its text in the label
 * under the field; a plain icon marks the field without a text.
 */
public class ErrorFieldHelper {
    private final TextView field;
    private final TextView errorLabel;

    public ErrorFieldHelper(TextView field, TextView errorLabel) {
        this.field = field;
        this.errorLabel = errorLabel;
    }

    public void showError(Drawable icon, String error) {
        showIcon(icon);
        errorLabel.setText(error);
        errorLabel.setVisibility(View.VISIBLE);
    }

    public void showIcon(Drawable icon) {
        // The icon also clears the drawables on the other three sides; null leaves the field with
        // none.
        field.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        // This hides the label; showError makes it visible again after this call.
        errorLabel.setVisibility(View.GONE);
    }

    /**
     * Takes away the icon and the error.
     */
    public void clear() {
        showIcon(null);
        // The text is cleared as well, so a later showIcon cannot bring an old error back.
        errorLabel.setText(null);
    }
}
