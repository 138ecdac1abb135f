package lynx.plus.chat.view;


// Defers a call into InlineBotListView with the captured value.
final class InlineBotListViewRunnable implements Runnable {
    private final InlineBotListView listView;
    private final int placeholderType;

    private InlineBotListViewRunnable(InlineBotListView inlineBotListView, int placeholderType) {
        this.listView = inlineBotListView;
        this.placeholderType = placeholderType;
    }

    /**
     * Each call returns a new instance holding its own view and placeholder type, so the type is fixed
     * when the runnable is created, not when it runs.
     */
    public static Runnable create(InlineBotListView inlineBotListView, int placeholderType) {
        return new InlineBotListViewRunnable(inlineBotListView, placeholderType);
    }

    @Override
    public final void run() {
        InlineBotListView.applyPlaceholder(this.listView, this.placeholderType);
    }
}
