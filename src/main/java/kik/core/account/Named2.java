package kik.core.account;

/**
 * Single getter for a name.
 */
public abstract interface Named2 {
	public abstract String getName();
}
