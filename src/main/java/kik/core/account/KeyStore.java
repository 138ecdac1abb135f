/*
 * Declares key access and request signing. The two signRequest overloads differ only in their last
 * argument, a String digest or raw signature bytes, and both may throw any Exception.
 * getPrivateKey returns an RSAPrivateKey.
 */
package kik.core.account;

import java.net.URL;
import java.security.interfaces.RSAPrivateKey;

public abstract interface KeyStore
{
	public abstract void clear();

	public abstract URL getEndpoint();

	public abstract String signRequest(String url, String body, boolean isHttp, String token, String digest) throws Exception;

	public abstract String signRequest(String url, String body, boolean isHttp, String token, byte[] signature) throws Exception;

	public abstract RSAPrivateKey getPrivateKey();
}
