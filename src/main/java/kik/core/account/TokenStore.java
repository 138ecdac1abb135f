/*
 * Declares a keyed String token lookup and a clear operation.
 */
package kik.core.account;

public interface TokenStore {
	public abstract String getToken(String key);

	public abstract void clear();
}
