/*
 * Declares a single getter that returns a String name.
 */
package kik.core.account;

public abstract interface Named {
	public abstract String getName();
}
