/*
 * Encrypts and decrypts EncryptedPayload messages with a MAC over the plaintext, and renders
 * protostuff messages as indented text. encrypt fills in the key hash, IV, MAC and ciphertext.
 * decrypt reverses the cipher step and, when a MAC is present, recomputes it over the recovered
 * plaintext with the same key and compares the two. dump walks message fields by reflection, with
 * dumpInto and dumpValue calling each other for nested messages and collections.
 */
package kik.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.Message;
import com.fenterex.protocol.messages.xdata.EncryptedPayload;
import kik.core.exceptions.CryptoException;

/**
 * Handles the encryption and decryption of the contents of {@link EncryptedPayload} messages.
 */
public final class XDataCodec
{
    private static byte[] sha256(final byte[] data) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(data);
        }
        catch (NoSuchAlgorithmException ex) {
            // A missing SHA-256 provider yields null rather than an exception.
            digest = null;
        }
        return digest;
    }

    public static byte[] decrypt(final EncryptedPayload encryptedPayload, final byte[] key) {
        byte[] expectedMac = null;
        byte[] plaintext;
        // A null payload or key yields null without decrypting.
        if (encryptedPayload == null || key == null) {
            plaintext = null;
        }
        else {
            plaintext = CryptoUtils.decrypt(encryptedPayload.getCiphertext().toByteArray(), key, encryptedPayload.getIv().toByteArray());
            final ByteString mac = encryptedPayload.getMac();
            if (mac != null) {
                expectedMac = mac.toByteArray();
            }
            // A payload with no MAC is returned unchecked.
            if (expectedMac != null) {
                byte[] actualMac = null;
                try {
                    // The MAC covers the plaintext, so decryption must run before this check. A
                    // failure to compute the MAC and a mismatch both surface as CryptoException.
                    actualMac = CryptoUtils.computeMac(plaintext, key);
                }
                catch (InvalidKeyException cause) {
                    throw new CryptoException(cause);
                }
                catch (NoSuchAlgorithmException cause) {
                    throw new CryptoException(cause);
                }
                if (!Arrays.equals(expectedMac, actualMac)) {
                    throw new CryptoException("XData MAC mismatch");
                }
            }
        }
        return plaintext;
    }

    public static EncryptedPayload encrypt(final byte[] data, final byte[] key, final byte[] iv) {
        EncryptedPayload payload = null;
        if (data != null) {
            payload = new EncryptedPayload();
            final byte[] mac;
            try {
                // The MAC is taken over the plaintext with the same key used to encrypt, which
                // matches what decrypt recomputes.
                mac = CryptoUtils.computeMac(data, key);
            }
            catch (InvalidKeyException cause) {
                throw new CryptoException(cause);
            }
            catch (NoSuchAlgorithmException cause) {
                throw new CryptoException(cause);
            }
            // The payload carries the SHA-256 of the key, not the key itself.
            payload.setKeyHash(ByteString.copyFrom(sha256(key)));
            payload.setIv(ByteString.copyFrom(iv));
            payload.setMac(ByteString.copyFrom(mac));
            final byte[] ciphertext = CryptoUtils.encrypt(data, key, iv);
            // If encryption gives null, the ciphertext field stays unset while the key hash, IV
            // and MAC are still filled in.
            if (ciphertext != null) {
                payload.setCiphertext(ByteString.copyFrom(ciphertext));
            }
        }
        return payload;
    }

    public static <T> String dump(final Message<T> message) {
        final StringBuilder sb = new StringBuilder();
        dumpInto(message, sb, 0);
        return sb.toString();
    }

    private static <T> void dumpInto(final Message<T> message, final StringBuilder sb, final int indent) {
        final Class<?> messageClass = message.getClass();
        String s = "";
        for (int i = 0; i < indent; ++i) {
            s = s + " ";
        }
        sb.append(s).append(messageClass.getSimpleName()).append(':').append('\n');
        final Field[] declaredFields = messageClass.getDeclaredFields();
        for (int length = declaredFields.length, j = 0; j < length; ++j) {
            final Field field = declaredFields[j];
            final String name = field.getName();
            field.getType();
            Object value = null;
            final int modifiers = field.getModifiers();
            // Only fields declared on the message's own class are dumped; inherited, static and
            // private ones are skipped.
            if (!field.getDeclaringClass().equals(messageClass)) {
                continue;
            }
            if (Modifier.isStatic(modifiers) || Modifier.isPrivate(modifiers)) {
                continue;
            }
            field.setAccessible(true);
            try {
                // If reading fails, value stays null and the field prints as (null).
                value = field.get(message);
            }
            catch (IllegalAccessException ex) {
            }
            dumpValue(name, value, sb, indent);
        }
    }

    private static void dumpValue(final String name, final Object value, final StringBuilder sb, final int indent) {
        String s = "";
        for (int i = 0; i < indent; ++i) {
            s = s + " ";
        }
        sb.append(s).append(name).append(" = ");
        if (value == null) {
            sb.append("(null)\n");
        }
        else if (value instanceof String) {
            sb.append('\"').append(value).append('\"').append('\n');
        }
        else if (value instanceof Number) {
            sb.append(value).append('\n');
        }
        else if (value instanceof ByteString) {
            final ByteString byteString = (ByteString)value;
            final String hex = TextUtils2.toHex(byteString.toByteArray());
            // Byte strings show their length and then their hex, so the bytes 0x01 0xff print as
            // "[2] 01ff".
            sb.append('[').append(byteString.size()).append("] ").append(hex).append('\n');
        }
        else if (value instanceof Collection) {
            sb.append('\n');
            int index = 0;
            for (final Object item : (Collection<Object>)value) {
                // Collection items are labelled by index from 0 and indented two more spaces than
                // the field.
                dumpValue(String.valueOf(index), item, sb, indent + 2);
                ++index;
            }
        }
        else if (value instanceof Message) {
            sb.append('(').append(value.getClass().getSimpleName()).append(')').append('\n');
            // Nested messages print their class name in parentheses, then their own fields two
            // spaces deeper.
            dumpInto((Message<Object>) value, sb, indent + 2);
        }
    }
}
