/*
 * Plays a message's video on a TextureView: load() stores the listeners and either starts at once
 * or waits for onSurfaceTextureAvailable, then startPlayback asks the SessionManager for the muted
 * or unmuted video file. When that promise yields a file, the view is scaled to the video's aspect
 * ratio and a MediaPlayer is built, prepared and, on its first preparation, started. The player,
 * surface and the paused and autoPlay flags are shared between the public methods and these
 * callbacks, and release() resets them so the controller can be loaded again. pause, play, rewind
 * and restart do nothing while no player exists.
 */
package com.fenterex.view.adapters;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.fenterex.session.SessionManager;
import com.fenterex.reactive.PromiseListener;
import com.lynx.plus.AnalyticsTracker;

import java.io.File;

import kik.core.account.MediaCallback;
import kik.core.group.content.MessageContent;
import lynx.plus.UnauthorizedException;
import lynx.plus.VideoContentProvider;
import lynx.plus.util.ErrorLog;

@TargetApi(14)
public final class TextureVideoController implements TextureView.SurfaceTextureListener {
    /**
     * A null message makes startPlayback report an error at once; otherwise its id is marked
     * failed when the player reports an error.
     */
    MessageContent message;
    /**
     * Checked when the fetched file arrives; if it is false by then the file is dropped, so
     * setLoadEnabled(false) cancels a pending load.
     */
    boolean loadEnabled;
    /**
     * True until the first onPrepared; only then does the player start itself and the caller's
     * prepared listener fire. release() sets it back to true.
     */
    boolean autoPlay;
    boolean looping;
    MediaPlayer mediaPlayer;
    SessionManager requestFactory;
    TextureView textureView;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private MediaCallback callback;
    private AnalyticsTracker analytics;
    /**
     * Passed unchanged to the video fetch together with the message.
     */
    private byte[] payload;
    private Surface surface;
    /**
     * Set when load() ran before the texture existed, so that onSurfaceTextureAvailable starts
     * playback once and then clears it.
     */
    private boolean surfaceWaiting = false;
    /**
     * Mute choice from load(), kept so a deferred start fetches the same variant.
     */
    private boolean initialMuted;
    private boolean paused = false;
    private boolean muted = true;

    public TextureVideoController(final MessageContent message, byte[] payload, final SessionManager requestFactory, final AnalyticsTracker analytics) {
        this.loadEnabled = false;
        this.looping = false;
        this.autoPlay = true;
        this.initialMuted = false;
        this.message = message;
        this.payload = payload;
        this.requestFactory = requestFactory;
        this.analytics = analytics;
    }

    /**
     * Applies silent or full volume on both channels only to an existing player; with none it
     * returns false and records nothing, so before playback the mute choice has to go through
     * load().
     */
    public boolean setMuted(final boolean muted) {
        if (this.mediaPlayer == null) {
            return false;
        }
        if (muted) {
            this.mediaPlayer.setVolume(0.0f, 0.0f);
        } else {
            this.mediaPlayer.setVolume(1.0f, 1.0f);
        }
        this.muted = muted;
        return true;
    }

    public void setLoadEnabled(final boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    public void setLooping(final boolean looping) {
        this.looping = looping;
    }

    /**
     * Seeks to the start only while playing; rewind() seeks whenever a player exists, paused or
     * not.
     */
    public void restart() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.seekTo(0);
        }
    }

    /**
     * Gives the player's position while playing or paused, and 0 when idle, which includes having
     * no player.
     */
    public int getPosition() {
        if (!this.isIdle()) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * The view must be non-null; it becomes the view's SurfaceTextureListener, so the texture
     * callbacks below drive the deferred start and the teardown. The muted flag also selects which
     * video variant is fetched.
     */
    public void load(final boolean muted, final TextureView textureView, final OnPreparedListener preparedListener, final OnCompletionListener completionListener, final OnErrorListener errorListener, final MediaCallback callback) {
        this.loadEnabled = true;
        this.textureView = textureView;
        this.textureView.setSurfaceTextureListener(this);
        this.completionListener = completionListener;
        this.preparedListener = preparedListener;
        this.errorListener = errorListener;
        this.callback = callback;
        this.initialMuted = muted;
        this.muted = muted;
        if (this.textureView.isAvailable()) {
            this.startPlayback(muted, this.preparedListener, this.completionListener, this.errorListener, this.callback);
        } else {
            // Playback starts once the surface texture becomes available
            this.surfaceWaiting = true;
        }
    }

    /**
     * Needs a message and a view whose texture exists, otherwise it reports code 0 to the given
     * error listener at once. The fetch is asynchronous, so everything after it runs in the
     * promise listener.
     */
    private void startPlayback(final boolean muted, final OnPreparedListener onPreparedListener, final OnCompletionListener onCompletionListener, final OnErrorListener onErrorListener, final MediaCallback mediaCallback) {
        if (this.message == null || this.textureView == null || this.textureView.getSurfaceTexture() == null) {
            onErrorListener.onError(null, 0, 0);
            return;
        }
        // Kept in the field too, so release() frees it.
        final Surface surface = this.surface = new Surface(this.textureView.getSurfaceTexture());
        (muted
                ? this.requestFactory.fetchMutedVideo(this.message, this.payload, mediaCallback, this.analytics)
                : this.requestFactory.fetchVideo(this.message, this.payload, mediaCallback, this.analytics))
                .addListener(new PromiseListener<File>() {
            @Override
            public void onValue(final File source) {
                try {
                    if (TextureVideoController.this.loadEnabled) {
                        final Uri uri = VideoContentProvider.getContentUri(source.getAbsolutePath());
                        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(TextureVideoController.this.textureView.getContext(), uri);
                        // If either value is missing, parseInt throws and the catch below logs it
                        // and reports an error.
                        final String heightText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        final String widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        final int parsedHeight = Integer.parseInt(heightText);
                        int videoWidth = Integer.parseInt(widthText);
                        int videoHeight = parsedHeight;
                        if (TextureVideoController.this.textureView != null) {
                            // Scale and center the view so the video fills it without distortion
                            final int width = TextureVideoController.this.textureView.getWidth();
                            final int height = TextureVideoController.this.textureView.getHeight();
                            // Swaps the video's dimensions when the view and the video disagree on
                            // orientation; e.g. a 1080x1920 view with a 1920x1080 video treats the
                            // video as 1080 wide by 1920 tall.
                            if ((width > height && videoWidth < parsedHeight) || (width < height && videoWidth > parsedHeight)) {
                                final int swap = videoWidth;
                                videoWidth = parsedHeight;
                                videoHeight = swap;
                            }
                            int scaledWidth;
                            int scaledHeight;
                            // Fits the video's shorter side to the view and stretches the other by
                            // the aspect ratio; for a 1000x500 view and a 640x480 video,
                            // scaledWidth is (int)(640/480.0*500) = 666 and scaledHeight is 500.
                            if (videoHeight < videoWidth) {
                                scaledWidth = (int)(videoWidth / (double)videoHeight * height);
                                scaledHeight = height;
                            } else {
                                scaledHeight = (int)(videoHeight / (double)videoWidth * width);
                                scaledWidth = width;
                            }
                            // Centers the scaled video; in that example offsetX is (1000-666)/2 =
                            // 167 and offsetY is 0.
                            final int offsetX = (width - scaledWidth) / 2;
                            final int offsetY = (height - scaledHeight) / 2;
                            final Matrix transform = new Matrix();
                            TextureVideoController.this.textureView.getTransform(transform);
                            // The scale is relative to the view's own size, so 666x500 in a
                            // 1000x500 view becomes 0.666 by 1.0 before the offset is added.
                            transform.setScale(scaledWidth / (float)width, scaledHeight / (float)height);
                            transform.postTranslate((float)offsetX, (float)offsetY);
                            TextureVideoController.this.textureView.setTransform(transform);
                        }
                        // A new player is made for each fetched file and draws to the surface
                        // created before the fetch.
                        TextureVideoController.this.mediaPlayer = new MediaPlayer();
                        TextureVideoController.this.mediaPlayer.setDataSource(TextureVideoController.this.textureView.getContext(), uri);
                        TextureVideoController.this.mediaPlayer.setSurface(surface);
                        TextureVideoController.this.mediaPlayer.setLooping(TextureVideoController.this.looping);
                        TextureVideoController.this.mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                            @Override
                            public void onPrepared(final MediaPlayer mediaPlayer) {
                                if (TextureVideoController.this.autoPlay) {
                                    if (onPreparedListener != null && mediaPlayer != null) {
                                        onPreparedListener.onPrepared(mediaPlayer);
                                    }
                                    TextureVideoController.this.mediaPlayer.start();
                                }
                                // Cleared after any preparation, so a later prepare on this player
                                // does not start it by itself; release() re-arms it.
                                TextureVideoController.this.autoPlay = false;
                            }
                        });
                        TextureVideoController.this.mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                            @Override
                            public void onCompletion(final MediaPlayer mediaPlayer) {
                                // A looping player keeps running; otherwise the player and surface
                                // are freed before the caller hears of the completion.
                                if (!TextureVideoController.this.looping) {
                                    TextureVideoController.this.release();
                                    if (onCompletionListener != null) {
                                        onCompletionListener.onCompletion(mediaPlayer);
                                    }
                                }
                            }
                        });
                        TextureVideoController.this.mediaPlayer.setOnErrorListener(new OnErrorListener() {
                            @Override
                            public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
                                // Records the failure by message id, then tears the player down
                                // before notifying the caller.
                                if (TextureVideoController.this.message != null) {
                                    TextureVideoController.this.requestFactory.markPlaybackFailed(TextureVideoController.this.message.getId());
                                }
                                TextureVideoController.this.release();
                                if (onErrorListener != null) {
                                    onErrorListener.onError(mediaPlayer, what, extra);
                                }
                                return false;
                            }
                        });
                        // Blocking prepare; a failure here goes to the catch below.
                        TextureVideoController.this.mediaPlayer.prepare();
                    }
                }
                catch (final Exception ex) {
                    ErrorLog.log(ex);
                    if (onErrorListener != null) {
                        onErrorListener.onError(TextureVideoController.this.mediaPlayer, 0, 0);
                    }
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                if (onErrorListener != null) {
                    if (t instanceof UnauthorizedException){
                        onErrorListener.onError(null, 401, 0);
                    } else {
                        onErrorListener.onError(null, 400, 0);
                    }
                }
            }
        });
    }

    /**
     * Only a playing player is paused, so paused is true only after this call stopped real
     * playback.
     */
    public void pause() {
        if (this.isMediaPlaying()) {
            this.mediaPlayer.pause();
            this.paused = true;
        }
    }

    /**
     * Starts or resumes an existing player and clears paused.
     */
    public void play() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
            this.paused = false;
        }
    }

    public void rewind() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(0);
        }
    }

    /**
     * Stops if playing, then resets and releases the player and frees the surface, and restores
     * paused false, muted true and autoPlay true so a later load behaves like the first.
     */
    public void release() {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        this.paused = false;
        this.muted = true;
        this.autoPlay = true;
    }

    private boolean isMediaPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * A player that is prepared but stopped, finished or not yet started counts as idle unless
     * pause() was the last call to stop it.
     */
    public boolean isIdle() {
        return !this.isMediaPlaying() && !this.paused;
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
        // Starts only if load() asked for a deferred start, using the arguments it stored.
        if (this.surfaceWaiting) {
            this.surfaceWaiting = false;
            this.startPlayback(this.initialMuted, this.preparedListener, this.completionListener, this.errorListener, this.callback);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width, final int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        // Releases the texture itself and returns true, telling the TextureView that nothing more
        // will render to it; clearing textureView also stops later transforms from touching the
        // view.
        if (this.textureView != null && this.textureView.getSurfaceTexture() != null) {
            this.textureView.getSurfaceTexture().release();
        }
        this.paused = false;
        this.muted = true;
        this.textureView = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }
}
