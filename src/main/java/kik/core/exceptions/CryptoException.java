package kik.core.exceptions;

/**
 * A failure to encrypt, decrypt or verify data.
 */
public class CryptoException extends RuntimeException {
    /**
     * Unchecked, so crypto failures pass through callers without throws clauses. The cause is
     * kept.
     */
    public CryptoException(Throwable cause) {
        super(cause);
    }

    public CryptoException(String message) {
        super(message);
    }
}
