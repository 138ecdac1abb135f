/*
 * Round-trips 20000 bytes through CipherOutputStream and back through CipherInputStream, using two
 * RC4 engines built from the same key. Each side handles the first four bytes one at a time and
 * the rest in bulk. The test checks that the length is kept, the bytes match and the end of stream
 * is reported.
 */
package kik.core.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.engines.RC4Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;

public class CipherStreamsTest {

    /**
     * Each direction gets its own engine because RC4 keeps keystream state. Both engines use the
     * same key, so the reader's keystream lines up with the writer's.
     */
    private static RC4Engine rc4(boolean forEncryption) {
        RC4Engine engine = new RC4Engine();
        engine.init(forEncryption, new KeyParameter("stream key".getBytes()));
        return engine;
    }

    @Test
    public void bytesWrittenEncryptedReadBackTheSame() throws Exception {
        byte[] plain = new byte[20000];
        for (int i = 0; i < plain.length; i++) {
            // The cast keeps the low eight bits, so values wrap; for example i = 40 gives 280,
            // which is stored as 24.
            plain[i] = (byte) (i * 7);
        }
        // Places 0xFF among the bytes that go through the single-byte write and read calls.
        plain[1] = (byte) 0xFF;
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        CipherOutputStream out = new CipherOutputStream(sink, rc4(true));
        for (int i = 0; i < 4; i++) {
            out.write(plain[i]);
        }
        out.write(plain, 4, plain.length - 4);
        out.close();
        // RC4 is a stream cipher, so the ciphertext is exactly as long as the plaintext.
        assertEquals(plain.length, sink.size());

        CipherInputStream in = new CipherInputStream(rc4(false), new ByteArrayInputStream(sink.toByteArray()));
        byte[] read = new byte[plain.length];
        for (int i = 0; i < 4; i++) {
            read[i] = (byte) in.read();
        }
        // A bulk read may return fewer bytes than asked, so the loop advances by each returned
        // count until the buffer is full.
        for (int off = 4, n; off < read.length; off += n) {
            n = in.read(read, off, read.length - off);
        }
        // Once every byte has been read, the stream reports its end as -1.
        assertEquals(-1, in.read());
        assertArrayEquals(plain, read);
    }
}
