/*
 * Enumerates four encryption kinds, from PLAINTEXT to TLS_INSECURE.
 */
package kik.core.cipher;

public enum EncryptionType {
	PLAINTEXT,
	TLS,
	KIK56,
	
	TLS_INSECURE
}
