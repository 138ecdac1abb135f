package lynx.plus.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records errors the app recovers from, so they can be looked at later.
 */
public final class ErrorLog {
    /**
     * All callers share one logger named "ErrorLog".
     */
    private static final Logger log = LoggerFactory.getLogger("ErrorLog");

    private ErrorLog() {
    }

    public static void log(Throwable error) {
        // Logged at error level with its stack trace. logMessage uses warn.
        log.error("Recovered from an error", error);
    }

    /**
     * Records what the app met that it did not expect, where no error says it.
     */
    public static void logMessage(String message) {
        log.warn(message);
    }
}
