/*
 * Declares one no-argument flush operation with no result.
 */
package kik.core.account;

public abstract interface Flushable
{
	public abstract void flush();
}
