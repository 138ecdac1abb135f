package kik.core.net.challenge;

import kik.core.net.stanza.MessageState;

/**
 * A challenge request sent to the server, answered in place: a result with the value the server
 * hands back, or an error with its code.
 */
public abstract class ChallengeMessage extends MessageState {
    /** The request as sent, before the server answered it. */
    public static final int TYPE_REQUEST = 1;
    public static final int TYPE_RESULT = 2;
    public static final int TYPE_ERROR = 3;

    /**
     * Every message starts as a request. setResult and setError switch the type and clear the
     * other's value, so a result never keeps an old error code and an error never keeps an old
     * result.
     */
    private int type = TYPE_REQUEST;
    private String result;
    private int errorCode;

    public final int getType() {
        return this.type;
    }

    /**
     * The value of a result; null for an error.
     */
    public final String getResult() {
        return this.result;
    }

    /**
     * The code of an error; 0 for a result.
     */
    public final int getErrorCode() {
        return this.errorCode;
    }

    public final void setResult(String result) {
        this.type = TYPE_RESULT;
        this.result = result;
        this.errorCode = 0;
    }

    public final void setError(int errorCode) {
        this.type = TYPE_ERROR;
        this.result = null;
        this.errorCode = errorCode;
    }
}
