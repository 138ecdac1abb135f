package kik.core.group;

/**
 * A reply the user can pick instead of typing one.
 */
public abstract class SuggestedResponse {
    /**
     * What the response carries: the text sent, the address opened, the request's body.
     */
    public abstract String getContent();
}
