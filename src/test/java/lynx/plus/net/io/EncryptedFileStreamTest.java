/*
 * EncryptedFileStream is tested against files encrypted with BouncyCastle using AES-CBC and PKCS7
 * padding. A helper encrypts a byte pattern into a temporary file. The tests open that file with
 * the same key and iv, read it in chunks, seek forward and back, and check that length() reports
 * the plain text size, not the padded file size.
 */
package lynx.plus.net.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptedFileStreamTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The plain text encrypted with AES-CBC and PKCS7 padding, written to a new file. */
    private File encrypt(byte[] plain, byte[] key, byte[] iv) throws Exception {
        // With PKCS7 the cipher text is always a multiple of 16 bytes: 10000 plain bytes, already
        // 625 blocks, get a full extra block to make 10016, and 10005 bytes also round up to
        // 10016.
        PaddedBufferedBlockCipher aes = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(AESEngine.newInstance()), new PKCS7Padding());
        aes.init(true, new ParametersWithIV(new KeyParameter(key), iv));
        // getOutputSize is an upper bound; processBytes and doFinal report how many bytes were
        // written, and copyOf trims the buffer to that count.
        byte[] encrypted = new byte[aes.getOutputSize(plain.length)];
        int length = aes.processBytes(plain, 0, plain.length, encrypted, 0);
        length += aes.doFinal(encrypted, length);
        File file = tmp.newFile();
        Files.write(file.toPath(), Arrays.copyOf(encrypted, length));
        return file;
    }

    @Test
    public void decryptsAnAesFileAndSeeksBothWays() throws Exception {
        // A 16-byte key selects AES-128, and the iv matches the cipher's 16-byte block.
        byte[] key = "0123456789abcdef".getBytes();
        byte[] iv = "abcdef0123456789".getBytes();
        byte[] plain = new byte[10000];
        for (int i = 0; i < plain.length; i++) {
            // Each byte depends on its position, so a read from the wrong offset gives different
            // data.
            plain[i] = (byte) (i * 31 + i / 256);
        }
        File file = encrypt(plain, key, iv);

        EncryptedFileStream stream = new EncryptedFileStream(file, "r", key, iv, false);
        byte[] read = new byte[plain.length];
        byte[] chunk = new byte[3000];
        for (int off = 0, n; off < read.length; off += n) {
            // read fills the chunk and returns the count; the loop takes 3000, 3000, 3000 and then
            // 1000 bytes.
            n = stream.read(chunk, Math.min(chunk.length, read.length - off));
            System.arraycopy(chunk, 0, read, off, n);
        }
        assertArrayEquals(plain, read);

        // Both offsets fall inside a 16-byte block (10 and 5000 are not multiples of 16), and the
        // first seek goes back after the whole file was read.
        stream.seek(10);
        assertEquals(50, stream.read(chunk, 50));
        assertArrayEquals(Arrays.copyOfRange(plain, 10, 60), Arrays.copyOf(chunk, 50));
        stream.seek(5000);
        assertEquals(100, stream.read(chunk, 100));
        assertArrayEquals(Arrays.copyOfRange(plain, 5000, 5100), Arrays.copyOf(chunk, 100));

        // At the end nothing is left to read, and the padding past the plain text is no place to be.
        stream.seek(stream.length());
        assertEquals(0, stream.read(chunk, 100));
        try {
            // Offset 10005 is within the 10016 bytes on disk but past the plain text, so seek must
            // throw IOException.
            stream.seek(plain.length + 5);
            fail();
        } catch (IOException expected) {
        }
        stream.close();
    }

    @Test
    public void lengthIsThePlainTextLengthWhileReading() throws Exception {
        byte[] key = "0123456789abcdef".getBytes();
        byte[] iv = "abcdef0123456789".getBytes();
        // 10005 is not a multiple of 16, so the last block carries 11 bytes of padding.
        byte[] plain = new byte[10005];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7);
        }
        File file = encrypt(plain, key, iv);

        EncryptedFileStream stream = new EncryptedFileStream(file, "r", key, iv, false);
        byte[] chunk = new byte[3000];
        // length() is asked before any read and again after one, and both times it gives 10005.
        assertEquals(plain.length, stream.length());
        assertEquals(3000, stream.read(chunk, 3000));
        assertEquals(plain.length, stream.length());
        // Asking the length leaves reading where it was.
        assertEquals(3000, stream.read(chunk, 3000));
        // The whole chunk is compared, since the second read filled all 3000 bytes.
        assertArrayEquals(Arrays.copyOfRange(plain, 3000, 6000), chunk);
        stream.seek(stream.length());
        assertEquals(0, stream.read(chunk, 100));
        stream.close();
    }
}
