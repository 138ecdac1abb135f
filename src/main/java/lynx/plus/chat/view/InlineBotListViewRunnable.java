package lynx.plus.chat.view;


// Defers a call into InlineBotListView with the captured value.
final class InlineBotListViewRunnable implements Runnable {
    private final InlineBotListView listView;
    private final int position;

    private InlineBotListViewRunnable(InlineBotListView inlineBotListView, int position) {
        this.listView = inlineBotListView;
        this.position = position;
    }

    /**
     * Each call returns a new instance holding its own view and position, so the position is fixed
     * when the runnable is created, not when it runs.
     */
    public static Runnable create(InlineBotListView inlineBotListView, int position) {
        return new InlineBotListViewRunnable(inlineBotListView, position);
    }

    @Override
    public final void run() {
        InlineBotListView.applyPlaceholder(this.listView, this.position);
    }
}
