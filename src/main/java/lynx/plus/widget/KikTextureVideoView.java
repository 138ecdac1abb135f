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
 * Plays a video into a texture: the player is prepared as soon as the video is set, shows its
 * pictures once the texture is there, and starts when both it is prepared and start was asked.
 */
public class KikTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private MediaPlayer.OnPreparedListener preparedListener;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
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

    /**
     * Replaces the video with the one at the URI and prepares it.
     */
    public void setVideoUri(Uri uri) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                if (playing) {
                    mp.start();
                }
            }
        });
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(getContext(), uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            ErrorLog.log(e);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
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
        playing = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        playing = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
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
