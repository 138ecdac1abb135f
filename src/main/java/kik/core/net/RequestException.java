package kik.core.net;

import java.util.Collections;
import java.util.List;

/**
 * The server refused a request. Some refusals name the jids they concern.
 */
public final class RequestException extends Exception {
    private final int errorCode;
    private final List<String> jids;

    public RequestException(int errorCode, String message, List<String> jids) {
        super(message);
        this.errorCode = errorCode;
        // A null list becomes an empty one, so getJids never returns null; any other list is kept,
        // not copied.
        this.jids = jids != null ? jids : Collections.<String>emptyList();
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final List<String> getJids() {
        return this.jids;
    }
}
