package lynx.plus.util;

import java.util.concurrent.TimeoutException;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;

/**
 * What to tell the user about a failed request.
 */
public final class ErrorMessageUtils {
    private ErrorMessageUtils() {
    }

    /**
     * Unanswered requests are told apart from refused ones.
     */
    public static String getMessage(Throwable error) {
        // Only a TimeoutException counts as unanswered. Any other throwable, and null, gets the
        // general network message.
        return KikApplication.getResourceString(error instanceof TimeoutException ? R.string.error_no_answer : R.string.network_error_dialog_message);
    }
}
