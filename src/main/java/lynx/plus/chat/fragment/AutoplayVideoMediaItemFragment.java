/*
 * Builds a looping texture-view video controller when the page loads its media. The outcome goes
 * back to the base page through the imageLoaded and loadFailed flags, set on the UI thread.
 * Playback then follows the page's lifecycle. The controller exists only once loadImage has run,
 * so the lifecycle overrides depend on that order.
 */
package lynx.plus.chat.fragment;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.fenterex.cards.web.kik.KikContentMessageParcelable;
import com.fenterex.view.adapters.TextureVideoController;

import lynx.plus.R;
import lynx.plus.util.ViewUtils;

/**
 * Media page for video that plays by itself: it loops without sound, filling the page, while the
 * page is resumed, like an animation.
 */
public class AutoplayVideoMediaItemFragment extends MediaItemFragment {
    private TextureView videoView;
    private TextureVideoController controller;

    public static MediaItemFragment newInstance(KikContentMessageParcelable content, byte[] thumbnail, String fileUrl, String caption) {
        return createInstance(new AutoplayVideoMediaItemFragment(), content, thumbnail, fileUrl, caption);
    }

    @Override
    protected int getMediaKind() {
        return 2;
    }

    /**
     * Loads the video into the page's texture view; it plays once prepared.
     */
    @Override
    protected void loadImage() {
        videoView = (TextureView) _viewRoot.findViewById(R.id.media_autoplay_video);
        ViewUtils.show(videoView);
        controller = new TextureVideoController(contentMessage.toContentMessage(), thumbnail, sessionManager, analytics);
        controller.setLooping(true);
        ViewUtils.show(_videoProgressBar);
        controller.load(true, videoView, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Muting waits for the prepare callback, when the player exists. The flag and view
                // changes are posted to the UI thread because refreshViews touches views.
                controller.setMuted(true);
                postToUi(() -> {
                    imageLoaded = true;
                    refreshViews();
                    // The still image view stays visible until the video is prepared.
                    ViewUtils.hide(_contentImageView);
                });
            }
        }, null, new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                postToUi(() -> {
                    loadFailed = true;
                    refreshViews();
                    showLoadError();
                });
                // Returning true tells MediaPlayer the error is handled, so it does not also call
                // a completion listener.
                return true;
            }
        }, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.play();
    }

    @Override
    public void onPause() {
        controller.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Loading is disabled before the player is released. Only then does the base page tear its
        // views down.
        controller.setLoadEnabled(false);
        controller.release();
        super.onDestroyView();
    }
}
