package lynx.plus.net.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import kik.core.exceptions.CryptoException;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * An SeekableInput that also decrypts the contents of a file
 */
public final class EncryptedFileStream implements Closeable, SeekableInput {
    private final RandomAccessFile file;

    private byte[] readBuffer = new byte[4 * 1024];
    private byte[] rawBuffer = new byte[4 * 1024];
    /**
     * Sized for one read of input plus one cipher block, since the cipher may hold back a block
     * from an earlier call and release it with this call's output.
     */
    private byte[] plainBuffer = new byte[4 * 1024 + 16];

    private final PaddedBufferedBlockCipher cipher;
    /** Kept so length() can decrypt the last block on its own. */
    private final byte[] key, iv;
    private final boolean forEncryption;
    /**
     * Unread plaintext sits in plainBuffer from readOffset for bufferedCount bytes; drainBuffer
     * always leaves readOffset at 0.
     */
    private int readOffset = 0, bufferedCount = 0;
    /**
     * fileBytesRead counts ciphertext taken from the file; position counts plaintext handed out to
     * callers.
     */
    private int fileBytesRead = 0, position = 0;

    private EncryptedFileStream(RandomAccessFile raf, byte[] key, byte[] iv, boolean forEncryption) {
        file = raf;
        this.key = key;
        this.iv = iv;
        this.forEncryption = forEncryption;
        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()), new PKCS7Padding());
        // CBC needs an IV of exactly one AES block (16 bytes), and the key must be 16, 24 or 32
        // bytes, or init throws.
        cipher.init(forEncryption, new ParametersWithIV(new KeyParameter(key), iv));
    }

    public EncryptedFileStream(File file, String mode, byte[] key, byte[] iv, boolean forEncryption) throws IOException {
        this(new RandomAccessFile(file, mode), key, iv, forEncryption);
    }

    /**
     * Copies buffered decrypted bytes into the given byte array.
     * @return The number of bytes copied
     */
    private int drainBuffer(byte[] buf, int offset, int length) {
        int bytesToCopy = Math.min(length, bufferedCount);
        if (bytesToCopy > 0)
            System.arraycopy(plainBuffer, readOffset, buf, offset, bytesToCopy);

        // Leftover plaintext moves to the front so the next decrypt can append after it.
        if (bytesToCopy < bufferedCount)
            System.arraycopy(plainBuffer, readOffset + bytesToCopy, plainBuffer, 0, bufferedCount - bytesToCopy);

        bufferedCount -= bytesToCopy;
        readOffset = 0;
        position += bytesToCopy;
        return bytesToCopy;
    }

    /**
     * Reads up to {@code length} decrypted bytes and stores them in the given array
     * @return The number of bytes read
     */
    @Override
    public final int read(byte[] buf, int length) throws IOException, CryptoException {
        int bytesRead, bytesProduced, result = 0, totalRead = 0;
        try {
            bytesProduced = drainBuffer(buf, 0, length);
            result += bytesProduced;
            totalRead += bytesProduced;

            length -= bytesProduced;
            while (length > 0 && fileBytesRead != file.length()) {
                // Reading no more ciphertext than was asked for keeps the surplus plaintext within
                // plainBuffer.
                bytesRead = file.read(rawBuffer, 0, Math.min(length, rawBuffer.length));
                fileBytesRead += bytesRead;
                if (bytesRead >= 0)
                    bufferedCount += cipher.processBytes(rawBuffer, 0, bytesRead, plainBuffer, readOffset + bufferedCount);

                // Once the whole file is consumed, doFinal flushes the held-back last block and
                // strips the PKCS7 padding.
                if (fileBytesRead == file.length())
                    bufferedCount += cipher.doFinal(plainBuffer, readOffset + bufferedCount);

                bytesProduced = drainBuffer(buf, result, length);
                result += bytesProduced;
                totalRead += bytesProduced;
                length -= bytesProduced;
            }
        } catch (InvalidCipherTextException ex) {
            // Bad padding, as from a wrong key or IV or a truncated file, surfaces as a
            // CryptoException.
            throw new CryptoException(ex.getMessage());
        }
        return totalRead;
    }

    @Override
    public final void close() throws IOException {
        file.close();
    }

    /**
     * Moves the read pointer to the given offset in the file
     */
    @Override
    public final void seek(long offset) throws IOException {
        int pos = (int)offset;
        // Cipher state only moves forward, so a target behind the ciphertext already consumed
        // restarts decryption from offset 0.
        if (pos < fileBytesRead)
            reset();
        if (pos > this.length())
            throw new IOException("Cannot seek beyond the end of file");
        else if (pos == this.length()) {
            reset();
            file.seek(file.length());
            fileBytesRead = (int)file.length();
            position = pos;
        }
        // Forward seeks decrypt and discard, at most one readBuffer per pass.
        while (position < pos) {
            int chunk = Math.min(pos - position, readBuffer.length);
            if (read(readBuffer, chunk) == 0)
                throw new IOException("Cannot seek beyond the end of file");
        }
    }

    /**
     * Returns the size of the decrypted file: the file size less the padding in its last block,
     * whatever has been read so far
     */
    @Override
    public final long length() throws IOException {
        long size = file.length(), pointer = file.getFilePointer();
        if (forEncryption)
            return cipher.getOutputSize((int)size);
        // Less than one block holds no plaintext.
        if (size < 16)
            return 0;
        // Only the last block is decrypted, chained from the block before it (or from the IV when
        // the file is one block), so doFinal tells the padding; the read pointer is put back, so
        // reading carries on where it was.
        int n = size < 32 ? 16 : 32;
        byte[] tail = new byte[32], plain = new byte[16];
        file.seek(size - n);
        file.readFully(tail, 0, n);
        file.seek(pointer);
        PaddedBufferedBlockCipher last = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()), new PKCS7Padding());
        last.init(false, new ParametersWithIV(new KeyParameter(key), n == 32 ? Arrays.copyOf(tail, 16) : iv));
        try {
            last.processBytes(tail, n - 16, 16, plain, 0);
            return size - 16 + last.doFinal(plain, 0);
        } catch (InvalidCipherTextException ex) {
            throw new CryptoException(ex.getMessage());
        }
    }

    /**
     * Seeks to the beginning of the file and resets the cipher
     */
    private void reset() throws IOException {
        // Returns CBC chaining to the IV given at init and drops any held-back block.
        cipher.reset();
        file.seek(0);
        fileBytesRead = position = readOffset = bufferedCount = 0;
    }
}
