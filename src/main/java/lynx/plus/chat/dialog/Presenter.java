package lynx.plus.chat.dialog;

/** A presenter in the model-view-presenter pattern. */
public interface Presenter<View_t> {
    /**
     * Implementations in this package reject null here; detachView is how the view is released.
     */
    void attachView(View_t view);

    void detachView();
}
