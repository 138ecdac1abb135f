package lynx.plus.net.io;

import java.io.IOException;

/**
 * Input that can be read from any position.
 */
public interface SeekableInput {
    int read(byte[] buf, int length) throws IOException;

    /**
     * Sets where the next read starts.
     */
    void seek(long position) throws IOException;

    long length() throws IOException;
}
