package lynx.plus.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

import lynx.plus.util.ErrorLog;

/**
 * Plays a video into a TextureView with a MediaPlayer, like a VideoView. The player is prepared as
 * soon as the URI is set and shows its picture once the view's surface is there; a start asked for
 * before it is prepared happens when it is. Playback resumes from the resume position.
 */
public class KikTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Surface surface;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int resumePosition;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private float videoWidth;
    private float videoHeight;

    public KikTextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public KikTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoUri(Uri uri) {
        // Frees the previous player and clears prepared. startWhenPrepared and resumePosition
        // carry over to the new video.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            // Set before start() runs below, so that call reaches player.start().
            prepared = true;
            if (resumePosition > 0) {
                // Seeks before the listener and the start run, so playback begins at the resume
                // position.
                mp.seekTo(resumePosition);
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
        // Returning false without a listener makes MediaPlayer go on to call the completion
        // listener.
        player.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(mp, what, extra));
        // The surface can exist before any URI is set; a player made later is attached to it here.
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(getContext(), uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            ErrorLog.log(e);
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * The video's size, which the view keeps the aspect ratio of within its width.
     */
    public void setVideoSize(float width, float height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    public void start() {
        startWhenPrepared = true;
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        // Clears the pending start, so a pause before preparation keeps the video from starting
        // once prepared.
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /**
     * In milliseconds; the resume position until the player is prepared.
     */
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : resumePosition;
    }

    /**
     * In milliseconds; -1 until the player is prepared.
     */
    public int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
        } else {
            // Before preparation the seek is stored and applied in the prepared listener.
            resumePosition = position;
        }
    }

    /**
     * Where playback goes on from when the player is prepared again.
     */
    public void setResumePosition(int position) {
        resumePosition = position;
    }

    /**
     * Stops and drops the player; the view plays again after the next setVideoUri.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Every method that touches the player checks prepared first, so calls after release never
        // reach the null player.
        prepared = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height follows the width at the video's ratio, whatever the height spec says. For
        // example, a width of 720 with a 640 x 360 video gives a height of 405.
        setMeasuredDimension(width, (int) (width * videoHeight / videoWidth));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // Detaches the player before the surface is released under it. Returning true lets the
            // TextureView release the texture.
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
