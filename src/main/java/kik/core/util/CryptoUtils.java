/*
 * Encryption and decryption share one helper that builds a new AES/CBC cipher with PKCS5 padding
 * on each call. The same key and IV round-trip the data. The MAC is computed separately, and
 * comparing it is left to callers.
 */
package kik.core.util;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kik.core.exceptions.CryptoException;

/**
 * AES in CBC mode for payloads, with an HMAC-SHA256 to check them.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] plaintext, byte[] key, byte[] iv) {
        return crypt(Cipher.ENCRYPT_MODE, plaintext, key, iv);
    }

    public static byte[] decrypt(byte[] ciphertext, byte[] key, byte[] iv) {
        return crypt(Cipher.DECRYPT_MODE, ciphertext, key, iv);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Checked failures are rethrown unchecked as CryptoException. These include a key that
            // is not 16, 24 or 32 bytes, an IV that is not 16 bytes, or bad padding on decrypt.
            throw new CryptoException(e);
        }
    }

    /**
     * Unlike crypt, key and algorithm failures reach the caller as checked exceptions.
     */
    public static byte[] computeMac(byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }
}
