package kik.core.util;

/**
 * Holds the offset between the server clock and the local system clock.
 */
public final class ClockSync
{
    private static volatile long offsetMillis = 0;
    /**
     * -1 until the first sync.
     */
    private static volatile long lastSyncTime = -1;

    private static synchronized void setOffset(final long offsetMillis) {
        ClockSync.offsetMillis = offsetMillis;
        lastSyncTime = System.currentTimeMillis();
    }

    /**
     * The offset is server time minus local time, so a server 5000 ms ahead stores 5000.
     */
    public static synchronized void sync(final long serverTime) {
        setOffset(serverTime - System.currentTimeMillis());
    }

    public static synchronized long getOffset() {
        return ClockSync.offsetMillis;
    }

    /**
     * Gets the exact server time corresponding to the moment the function is called.
     *
     * @return The exact server time, deduced from the offset.
     */
    public static synchronized long getServerTime() {
        return System.currentTimeMillis() + ClockSync.offsetMillis;
    }

    /**
     * Converts an arbitrary server timestamp into a client timestamp.
     *
     * @param serverTime A server timestamp, in milliseconds.
     * @return The equivalent timestamp according to the local system clock.
     */
    public static long toLocalTime(final long serverTime) {
        // Reads without the lock. The field is volatile, so the latest stored offset is seen.
        return serverTime - ClockSync.offsetMillis;
    }

    public static long systemTime() {
        return System.currentTimeMillis();
    }

    /**
     * Replaces bits 1-4 of the timestamp with check bits taken from its higher bytes,
     * and rounds bits 5-7 down to a multiple of 3 or 2 depending on those check bits.
     */
    public static synchronized long decodeBits(final long timestamp) {
        // Keeps only bits 1-4 of the XOR of byte 1, byte 2 and everything from bit 24 upward. Bit
        // 0 of checkBits is always zero.
        final long checkBits = 0x1EL & ((0xFF00L & timestamp) >> 8 ^ (0xFF0000L & timestamp) >> 16 ^ (~0xFFFFFFL & timestamp) >> 24);
        final long highBits = (0xE0L & timestamp) >> 5;
        // ~0xFE keeps bit 0 and bits 8 and up of the input. If highBits is 5, it becomes 3 when
        // checkBits is a multiple of 4, and 4 otherwise.
        return (checkBits % 4L == 0L ? highBits / 3L * 3L : highBits / 2L * 2L) << 5 | ~0xFEL & timestamp | checkBits;
    }

    public static synchronized long getLastSyncTime() {
        return ClockSync.lastSyncTime;
    }
}
