package lynx.plus.chat.fragment;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenterex.reactive.PromiseListener;
import com.fenterex.sdkutils.RequestScheduler;

import java.io.File;

import lynx.plus.HeadphoneUnpluggedReceiver;
import lynx.plus.R;
import lynx.plus.VideoContentProvider;
import lynx.plus.sdkutils.LifecycleAware;
import lynx.plus.util.ErrorLog;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.KikTextureVideoView;

/**
 * A media page that plays the content's video. The still shows the video's first frame; the video
 * is fetched and prepared when it is first played, and then plays in place of the still. Paging
 * away pauses it; the first time the page is shown it plays by itself when the account's autoplay
 * setting ("video.autoplay", on unless 0) allows.
 */
public abstract class VideoMediaItemFragment extends MediaItemFragment implements LifecycleAware {
    public static final String KEY_AUTOPLAY = "video.autoplay";
    /**
     * Saved so a recreated page does not autoplay again.
     */
    private static final String STATE_STARTED = "started";

    protected KikTextureVideoView _textureView;
    protected SeekBar _fullscreenProgressBar;
    protected View _fullscreenScrubber;
    protected TextView _fullscreenCurrentTime;
    protected TextView _fullscreenTotalTime;
    protected View _videoPlayIcon;
    protected View _videoPauseIcon;
    protected boolean videoLoaded;
    protected PlaybackState playbackState;
    private boolean videoLoading;
    private boolean controlsHidden;

    /**
     * Whether the page has played its video yet.
     */
    protected static final class PlaybackState {
        private boolean started;

        public boolean hasStarted() {
            return started;
        }

        public void markStarted() {
            started = true;
        }
    }

    /**
     * Updates the scrubber's times and starts it following playback.
     */
    protected abstract void updateScrubber();

    /**
     * Called when the page is shown: plays by itself the first time, else offers play.
     */
    protected abstract void resumeOnStart();

    /**
     * Back to the start, stopped, offering play.
     */
    protected abstract void resetToStart();

    protected abstract void showPlayIcon();

    public abstract void pauseIfPlaying();

    /**
     * Unplugging the headphones (HeadphoneUnpluggedReceiver) pauses the video.
     */
    @Override
    public void resumeIfPlaying() {
        pauseIfPlaying();
    }

    @Override
    protected int getMediaKind() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playbackState = new PlaybackState();
        // Restores the started flag from before recreation. Without it the page counts as never
        // played.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_STARTED)) {
            playbackState.markStarted();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        _textureView = (KikTextureVideoView) root.findViewById(R.id.media_video);
        _fullscreenScrubber = root.findViewById(R.id.video_scrubber);
        _fullscreenProgressBar = (SeekBar) root.findViewById(R.id.video_seek_bar);
        _fullscreenCurrentTime = (TextView) root.findViewById(R.id.video_current_time);
        _fullscreenTotalTime = (TextView) root.findViewById(R.id.video_total_time);
        _videoPlayIcon = root.findViewById(R.id.video_play_icon);
        _videoPauseIcon = root.findViewById(R.id.video_pause_icon);
        _textureView.setOnClickListener(VideoMediaItemFragmentClickListener.create(this));
        // Both views take taps, so the controls toggle while the still is shown as well as during
        // playback.
        _contentImageView.setOnClickListener(VideoMediaItemFragmentClickListener.create(this));
        ViewUtils.hide(_videoProgressBar);
        // The page starts showing play, with no loading progress.
        showPlayIcon();
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_STARTED, playbackState.hasStarted());
    }

    @Override
    public void onPause() {
        pauseIfPlaying();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops keeping the screen on and drops the headphone receiver before the view and player
        // go.
        setPlaybackActive(false);
        _textureView.release();
        super.onDestroyView();
    }

    /**
     * The still: the first frame of the video, read off the main thread.
     */
    @Override
    protected void loadImage() {
        // Runs on loadExecutor. The frame reaches the views only through postToUi.
        loadExecutor.submit(() -> {
            File file = contentMessage.toContentMessage().findFile(localStorage);
            // Without a local file there is no still, and the image view is left as it is.
            if (file == null) {
                return;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(_viewRoot.getContext(), VideoContentProvider.getContentUri(file.getAbsolutePath()));
                // The frame at time 0. This may be null, in which case nothing is posted.
                Bitmap frame = retriever.getFrameAtTime(0);
                if (frame != null) {
                    postToUi(VideoBitmapRunnable.create(this, frame));
                }
            } catch (RuntimeException e) {
                ErrorLog.log(e);
            } finally {
                // Released on every path, including after a failure.
                try {
                    retriever.release();
                } catch (java.io.IOException e) {
                    ErrorLog.log(e);
                }
            }
        });
    }

    void showFrame(Bitmap frame) {
        // Marks the still as shown for the base class's view state.
        imageLoaded = true;
        _contentImageView.setContentBitmap(frame);
    }

    /**
     * Fetches the video and prepares it to play; it plays once prepared.
     */
    protected void loadVideo() {
        // At most one fetch at a time, and none once the video is loaded.
        if (videoLoading || videoLoaded) {
            return;
        }
        videoLoading = true;
        // Clears an earlier failure so refreshViews shows loading rather than the error.
        loadFailed = false;
        refreshViews();
        RequestScheduler.attach(this, sessionManager.fetchVideo(contentMessage.toContentMessage(), thumbnail, null, analytics))
                .addListener(new PromiseListener<File>() {
                    @Override
                    public void onValue(File file) {
                        // The listeners are set before the URI, so they are in place for that
                        // video's events.
                        _textureView.setOnPreparedListener(VideoPreparedListener.create(VideoMediaItemFragment.this));
                        _textureView.setOnCompletionListener(VideoCompletionListener.create(VideoMediaItemFragment.this));
                        _textureView.setOnErrorListener(VideoErrorListener.create(VideoMediaItemFragment.this));
                        _textureView.setVideoUri(VideoContentProvider.getContentUri(file.getAbsolutePath()));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        onVideoError();
                    }
                });
    }

    void onVideoPrepared(MediaPlayer player) {
        videoLoading = false;
        videoLoaded = true;
        // The video now stands in for the still, so the image counts as loaded.
        imageLoaded = true;
        refreshViews();
        // The swap from still to video is posted, not done here.
        _textureView.post(VideoFragmentRunnable.create(this));
        // Plays only if the page is active. Otherwise the prepared video waits for play().
        if (isActive()) {
            play();
        }
    }

    /**
     * Shows the video in place of the still, once the player has its first frame.
     */
    void revealVideo() {
        ViewUtils.show(_textureView);
        ViewUtils.hide(_contentImageView);
    }

    /**
     * The video cannot be fetched or played: it is not tried again, and the error shows.
     */
    boolean onVideoError() {
        // Recorded with the session manager, so the video is not tried again.
        sessionManager.markPlaybackFailed(contentMessage.getContentId());
        videoLoading = false;
        videoLoaded = false;
        loadFailed = true;
        setPlaybackActive(false);
        ViewUtils.hide(_videoPlayIcon, _videoPauseIcon);
        refreshViews();
        showLoadError();
        return true;
    }

    void onPlaybackComplete() {
        resetToStart();
        // After the video ends, the controls are shown (false means shown).
        setControlsVisible(false, true);
    }

    /**
     * The viewer shows the given page: this one plays by itself if it is that page, and pauses
     * otherwise.
     */
    void onPageShown(MediaItemFragment shown) {
        if (shown == this) {
            resumeOnStart();
        } else {
            pauseIfPlaying();
        }
    }

    /**
     * A tap on the video shows or hides the controls.
     */
    void onVideoClicked() {
        // Flips the current state: hidden controls are shown and shown controls are hidden.
        setControlsVisible(!controlsHidden, true);
        if (gestureCallback != null) {
            gestureCallback.onMediaTapped();
        }
    }

    /**
     * Plays the video; a video not loaded yet is loaded first and plays once prepared.
     */
    public boolean play() {
        // A failed video never retries from here. play() returns false.
        if (loadFailed) {
            return false;
        }
        if (!videoLoaded) {
            // Returns false because nothing plays yet. onVideoPrepared starts playback if the page
            // is still active.
            ViewUtils.hide(_videoPlayIcon);
            loadVideo();
            return false;
        }
        ViewUtils.hide(_videoPlayIcon);
        _textureView.start();
        setPlaybackActive(true);
        return true;
    }

    public boolean pause() {
        // Returns false, and changes nothing, unless a loaded video is playing.
        if (!videoLoaded || !_textureView.isPlaying()) {
            return false;
        }
        _textureView.pause();
        setPlaybackActive(false);
        // Nothing plays to follow; play starts following again.
        stopProgressUpdates();
        return true;
    }

    /**
     * Shows (false) or hides (true) the page's bar.
     */
    public void setControlsVisible(boolean hideControls, boolean animate) {
        controlsHidden = hideControls;
        mediaControls.setShown(!hideControls, animate);
    }

    /**
     * Stops showing loading progress.
     */
    protected void stopProgressUpdates() {
        videoLoading = false;
        ViewUtils.hide(_videoProgressBar);
    }

    /**
     * While the video plays the screen stays on and unplugging the headphones pauses it.
     */
    protected void setPlaybackActive(boolean active) {
        _viewRoot.setKeepScreenOn(active);
        // Every inactive call unregisters the receiver; an active call only keeps the screen on.
        if (!active) {
            HeadphoneUnpluggedReceiver.getInstance().unregister(this);
        }
    }

    protected boolean isAutoPlayEnabled() {
        // Playback is on when the value is unset (default 1) or null. Only 0 turns it off.
        Integer autoplay = localStorage.getInt(KEY_AUTOPLAY, 1);
        return autoplay == null || autoplay != 0;
    }
}
