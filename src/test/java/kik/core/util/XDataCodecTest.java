/*
 * Tests XDataCodec. A payload encrypted with a fixed key and IV is serialized with protostuff and
 * parsed into a new EncryptedPayload, which must decrypt to the original bytes and dump a 32-byte
 * MAC. Replacing the MAC with one not computed for this payload must make decryption throw
 * CryptoException instead of returning data.
 */
package kik.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtostuffIOUtil;
import com.fenterex.protocol.messages.xdata.EncryptedPayload;

import java.nio.charset.StandardCharsets;

import kik.core.exceptions.CryptoException;

import org.junit.Test;

public class XDataCodecTest {

    @Test
    public void encryptedPayloadDecryptsAfterTheWireAndRejectsAForeignMac() {
        // Key and IV are 16 ASCII characters each, so 16 bytes.
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] iv = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
        byte[] plain = "xdata: hello".getBytes(StandardCharsets.UTF_8);
        EncryptedPayload sent = XDataCodec.encrypt(plain, key, iv);
        // Going through the protostuff wire form checks that decryption needs only the fields that
        // survive serialization.
        byte[] wire = ProtostuffIOUtil.toByteArray(sent, sent.cachedSchema(), LinkedBuffer.allocate(256));
        EncryptedPayload received = new EncryptedPayload();
        ProtostuffIOUtil.mergeFrom(wire, received, received.cachedSchema());

        assertArrayEquals(plain, XDataCodec.decrypt(received, key));
        // The dump shows the MAC field with its length in brackets.
        assertTrue(XDataCodec.dump(received).contains("\nmac = [32] "));

        // A MAC of the right length that does not belong to this payload.
        received.setMac(ByteString.copyFrom(new byte[32]));
        try {
            XDataCodec.decrypt(received, key);
            // Reached only if decrypt returns normally.
            fail();
        } catch (CryptoException e) {
            assertEquals("XData MAC mismatch", e.getMessage());
        }
    }
}
