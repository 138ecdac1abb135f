package lynx.plus.chat.fragment;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.cache.ContentImageView;
import com.fenterex.cache.ImageCache;
import com.fenterex.cards.web.kik.KikContentMessageParcelable;
import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import kik.core.account.AccountStore2;
import kik.core.account.LocalStorage;
import kik.core.account.SettingsStore;
import kik.core.group.Message2;
import lynx.plus.R;
import lynx.plus.callbacks.MediaCallback;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ViewFadeUtils;
import lynx.plus.util.ViewUtils;

/**
 * One page of the media viewer: a content message's media over its thumbnail, with a spinner while
 * it loads, an error when it cannot, and a bar with the caption and the save button. Loading runs
 * on the page's own executor; the page frees what it can load again when memory runs low.
 */
public abstract class MediaItemFragment extends KikIqFragmentBase {
    private static final String ARG_CONTENT = "content";
    private static final String ARG_THUMBNAIL = "thumbnail";
    private static final String ARG_FILE_URL = "file-url";
    private static final String ARG_CAPTION = "caption";

    @Inject
    protected ImageCache imageCache;
    @Inject
    protected AnalyticsTracker analytics;
    @Inject
    protected AccountStore2 accountStore;
    @Inject
    protected SettingsStore settingsStore;
    @Inject
    protected LocalStorage localStorage;
    @Inject
    protected SessionManager sessionManager;

    protected KikContentMessageParcelable contentMessage;
    protected byte[] thumbnail;
    protected MediaControls mediaControls;
    protected MediaCallback gestureCallback;
    /**
     * Volatile, so a write from the load thread is seen on the main thread, as in refreshViews.
     */
    protected volatile boolean imageLoaded;
    protected volatile boolean loadFailed;
    protected ExecutorService loadExecutor;
    /**
     * The last level given to onTrimMemory; onLowMemory sets TRIM_MEMORY_COMPLETE.
     */
    protected int trimLevel;

    protected View _viewRoot;
    protected ContentImageView _contentImageView;
    protected View _videoProgressBar;
    private TextView loadErrorView;

    private final ComponentCallbacks2 memoryCallbacks = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            trimLevel = level;
            onMemoryTrim();
        }

        // Configuration changes need nothing; the interface requires the method.
        @Override
        public void onConfigurationChanged(Configuration configuration) {
        }

        @Override
        public void onLowMemory() {
            // Low memory counts as the most urgent trim, so pages free as much as on a complete
            // trim.
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        }
    };

    /**
     * Gives the page its arguments: the content, its thumbnail, the file URL and the caption.
     */
    public static MediaItemFragment createInstance(MediaItemFragment fragment, KikContentMessageParcelable content, byte[] thumbnail,
            String fileUrl, String caption) {
        // Call before the page is added. The same fragment is returned, with these arguments
        // replacing any it had.
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_CONTENT, content);
        arguments.putByteArray(ARG_THUMBNAIL, thumbnail);
        arguments.putString(ARG_FILE_URL, fileUrl);
        arguments.putString(ARG_CAPTION, caption);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setMediaCallback(MediaCallback callback) {
        gestureCallback = callback;
    }

    /**
     * 0 for a photo, 1 for a video with controls, 2 for an autoplaying video.
     */
    protected abstract int getMediaKind();

    /**
     * Loads the page's media into its views.
     */
    protected abstract void loadImage();

    /**
     * Offers saving the media of the message; a page whose media is not saved hides the button.
     */
    protected void updateSaveState(Message2 message) {
        ViewUtils.hide(mediaControls.saveButton);
    }

    /**
     * Called when the system asks the app to free memory; trimLevel holds how urgently. Pages free
     * what they can load again.
     */
    protected void onMemoryTrim() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        contentMessage = getArguments().getParcelable(ARG_CONTENT);
        thumbnail = getArguments().getByteArray(ARG_THUMBNAIL);
        // One thread, so loads run one after another in the order they were given.
        loadExecutor = Executors.newSingleThreadExecutor();
        // The application context outlives the activity, so the callbacks must be unregistered in
        // onDestroy or the page stays reachable.
        getActivity().getApplicationContext().registerComponentCallbacks(memoryCallbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _viewRoot = inflater.inflate(R.layout.media_item_fragment, container, false);
        _contentImageView = (ContentImageView) _viewRoot.findViewById(R.id.media_image);
        _videoProgressBar = _viewRoot.findViewById(R.id.media_progress);
        loadErrorView = (TextView) _viewRoot.findViewById(R.id.media_load_error);
        mediaControls = new MediaControls(_viewRoot);
        mediaControls.caption.setText(getArguments().getString(ARG_CAPTION));
        // Without a thumbnail the page has no default image until the media loads. Bytes that do
        // not decode give a null bitmap.
        if (thumbnail != null) {
            _contentImageView.setDefaultBitmap(BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length));
        }
        // Needs mediaControls, made above. The base hides the save button until a message is
        // known.
        updateSaveState(null);
        // Runs once every view is found, since subclasses load into them.
        loadImage();
        return _viewRoot;
    }

    @Override
    public void onDestroy() {
        getActivity().getApplicationContext().unregisterComponentCallbacks(memoryCallbacks);
        // Interrupts a running load and drops queued ones. A result posted later is dropped by
        // postToUi once the page is gone.
        loadExecutor.shutdownNow();
        super.onDestroy();
    }

    /**
     * The page is added and shows its views.
     */
    protected boolean isActive() {
        // getView is null after onDestroyView; isRemoving is true while the page is taken off.
        return isAdded() && !isRemoving() && getView() != null;
    }

    /**
     * Runs the task on the main thread while the page still shows its views.
     */
    protected void postToUi(final Runnable task) {
        // Checked when the task runs, not when it is posted: the page may leave in between.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isActive()) {
                task.run();
            }
        });
    }

    /**
     * Shows the spinner while the media loads, the error once it failed.
     */
    protected void refreshViews() {
        // The spinner shows only while neither loaded nor failed; the error shows only on failure.
        if (imageLoaded || loadFailed) {
            ViewUtils.hide(_videoProgressBar);
        } else {
            ViewUtils.show(_videoProgressBar);
        }
        if (loadFailed) {
            ViewUtils.show(loadErrorView);
        } else {
            ViewUtils.hide(loadErrorView);
        }
    }

    /**
     * Does not set loadFailed; a later refreshViews hides the error again unless loadFailed is
     * true.
     */
    protected void showLoadError() {
        loadErrorView.setText(R.string.media_load_error);
        ViewUtils.show(loadErrorView);
    }

    /**
     * Drops the loaded image; the thumbnail shows again.
     */
    protected void releaseImage() {
        _contentImageView.resetImage();
    }

    /**
     * The page's bar: the caption and the save button, which shows once the media is loaded.
     */
    public static final class MediaControls {
        private final View bar;
        private final TextView caption;
        private final ImageView saveButton;

        MediaControls(View root) {
            bar = root.findViewById(R.id.media_controls);
            caption = (TextView) root.findViewById(R.id.media_caption);
            saveButton = (ImageView) root.findViewById(R.id.media_save_button);
        }

        public void setSaveIcon(int drawable) {
            saveButton.setImageResource(drawable);
        }

        public void setSaveEnabled(boolean enabled) {
            saveButton.setEnabled(enabled);
        }

        public void setSaveClickListener(View.OnClickListener listener) {
            saveButton.setOnClickListener(listener);
        }

        public void onImageLoaded() {
            ViewUtils.show(saveButton);
        }

        /**
         * Only VISIBLE counts as shown; INVISIBLE and GONE count as hidden.
         */
        public boolean isShown() {
            return bar.getVisibility() == View.VISIBLE;
        }

        /**
         * Fades the bar out when it shows, in when it does not.
         */
        public void toggle() {
            ViewFadeUtils.animateVisibility(bar, !isShown());
        }

        /**
         * Without animation the bar changes at once.
         */
        void setShown(boolean shown, boolean animate) {
            if (animate) {
                ViewFadeUtils.animateVisibility(bar, shown);
            } else if (shown) {
                ViewUtils.show(bar);
            } else {
                ViewUtils.hide(bar);
            }
        }
    }
}
