package kik.core.group;

/**
 * A reply the user can pick instead of typing one.
 */
public abstract class SuggestedResponse {
}
