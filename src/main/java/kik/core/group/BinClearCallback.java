/*
 * Rx action that, whatever value it receives, empties the given MessageBin's message list and
 * drops its cached filtered views.
 */
package kik.core.group;

final class BinClearCallback implements rx.functions.Action1 {
    private final MessageBin bin;

    private BinClearCallback(MessageBin bin) {
        super();
        this.bin = bin;
    }

    public static rx.functions.Action1 of(MessageBin bin) {
        return new BinClearCallback(bin);
    }

    @Override
    public final void call(Object result) {
        // Writes the package-visible field directly, without taking the bin's monitor.
        this.bin.messages.clear();
        this.bin.invalidateCaches();
    }
}
