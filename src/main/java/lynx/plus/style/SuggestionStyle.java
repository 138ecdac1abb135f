package lynx.plus.style;

import android.widget.TextView;

/**
 * The look the chat screen gives its suggested responses.
 */
public interface SuggestionStyle {
    /**
     * Applied to each suggestion row the chat screen shows.
     */
    void apply(TextView row);
}
