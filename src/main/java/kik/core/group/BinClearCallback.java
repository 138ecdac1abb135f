package kik.core.group;

/**
 * Runs after both storage clears and empties the in-memory list and caches.
 */
final class BinClearCallback implements f.c.b_2 {
    private final MessageBin bin;

    private BinClearCallback(MessageBin bin) {
        super();
        this.bin = bin;
    }

    public static f.c.b_2 of(MessageBin bin) {
        BinClearCallback callback = new BinClearCallback(bin);
        return ((f.c.b_2)callback);
    }

    @Override
    public final void a(Object result) {
        this.bin.messages.clear();
        this.bin.invalidateCaches();
    }
}
