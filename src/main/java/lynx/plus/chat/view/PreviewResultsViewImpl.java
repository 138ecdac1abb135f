package lynx.plus.chat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import lynx.plus.HeadphoneUnpluggedReceiver;
import lynx.plus.R;
import lynx.plus.VideoContentProvider;
import lynx.plus.sdkutils.LifecycleAware;
import lynx.plus.util.DeviceUtils;
import lynx.plus.util.ErrorLog;
import lynx.plus.util.ViewFadeUtils;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.AspectRatioImageView;
import lynx.plus.widget.KikTextureVideoView;

/**
 * Plays a looping preview video or shows a still image, and pauses device audio while its video
 * plays.
 */
public class PreviewResultsViewImpl extends FrameLayout implements MediaPreviewView, LifecycleAware
{
	@Bind(R.id.video_preview_view)
	protected KikTextureVideoView _videoView;

	@Bind(R.id.camera_preview_image)
	protected AspectRatioImageView _previewImage;

	/**
	 * Set by playVideo and never cleared in this class, so resumeVideo and resumeIfPlaying act
	 * after any earlier playVideo.
	 */
	private boolean hasVideo = false;
	/**
	 * Set by resumeIfPlaying and cleared by releaseVideo and stopVideo.
	 */
	private boolean audioPaused = false;	// Used to indicate if this view paused the audio.

	public PreviewResultsViewImpl(Context context)
	{
		super(context);

		this.initViews(context);
	}

	public PreviewResultsViewImpl(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.initViews(context);
	}

	public PreviewResultsViewImpl(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		this.initViews(context);
	}

	public PreviewResultsViewImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);

		this.initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.camera_preview_views, this);

		ButterKnife.bind(this);
	}

	/**
	 * Pauses any video.
	 */
	@Override
	public final void pauseVideo()
	{
		_videoView.pause();

		// Device audio is resumed only when this view was the one that paused it.
		if (audioPaused)
		{
			DeviceUtils.resumeAudio();
		}
	}

	@Override
	public final void showMedia()
	{
		ViewUtils.hide(this, _videoView, _previewImage);
	}

	/**
	 * Plays a video and takes into account rotations.
	 * @param filePath Path to the video.
	 * @param rotation Rotation of the video in degrees.
	 * @param width Width used to compute the vertical offset.
	 * @param height Height used to compute the vertical offset.
	 */
	@Override
	public final void playVideo(String filePath, int rotation, int width, int height)
	{
		hasVideo = true;

		// Registration happens before the metadata is read, so the receiver stays registered even
		// when fitVideoToView fails; releaseVideo or stopVideo unregisters it.
		HeadphoneUnpluggedReceiver.getInstance().register(this);

		final Uri uri = VideoContentProvider.getContentUri(filePath);

		// If the metadata cannot be read, nothing starts and the view is not shown.
		if (!fitVideoToView(rotation, width, height, uri))
		{
			return;
		}

		_videoView.setVideoUri(uri);
		// The shared listener turns on looping for every prepared player.
		_videoView.setOnPreparedListener(VideoPreparedListener.getInstance());
		_videoView.requestFocus();
		_videoView.start();

		ViewFadeUtils.fadeIn(this, 150, null);
		ViewUtils.show(_videoView);
	}

	/**
	 * Applies the video to the view, taking into account rotation.
	 * @param rotation Video rotation.
	 * @param width Width used to compute the vertical offset.
	 * @param height Height used to compute the vertical offset.
	 * @param uri File content uri.
	 * @return False if the video metadata could not be read.
	 */
	private boolean fitVideoToView(int rotation, int width, int height, Uri uri)
	{
		float viewHeight;	// The shorter side of the video.
		float viewWidth;	// The longer side of the video.
		float scale;		// What to apply based on the aspect ratio.
		int translationY = 0;

		final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try
		{
			retriever.setDataSource(_videoView.getContext(), uri);
			// The width, height of the video.
			final String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			final String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			if (videoWidth != null && videoHeight != null)
			{
				viewWidth = Float.parseFloat(videoWidth);
				viewHeight = Float.parseFloat(videoHeight);
				// Sides are swapped so viewWidth is the longer one: a 720 x 1280 video gives
				// viewWidth 1280 and viewHeight 720. Equal sides give the same result.
				if (!(viewWidth > viewHeight))
				{
					viewHeight = viewWidth;
					viewWidth = Float.parseFloat(videoHeight);
				}
			}
			else
			{
				// Without metadata both sides are 0. The scale then stays 1, because 0 > 0 is
				// false.
				viewWidth = viewHeight = 0;
			}

			scale = 1f;

			// Rotations other than 0 and 180 degrees scale the video by its aspect ratio.
			if (rotation != 0 && rotation != 180)
			{
				if (viewWidth > viewHeight)
				{
					// A 1920 x 1080 video at rotation 90 gets a scale of about 1.78.
					scale = viewWidth / viewHeight;
				}
			}
		}
		catch (RuntimeException e)
		{
			ErrorLog.log(e);
			return false;
		}

		if (rotation != 0 && rotation != 180)
		{
			_videoView.setVideoSize(viewWidth, viewHeight);

			// Computed in float, so height * height cannot overflow an int. With width 1080 and
			// height 1920: 1920*1920/1080 = 3413.3, minus 1080 = 2333.3, halved to 1166, so
			// translationY is -1166.
			final int cutOffset = (int) ((((float) height * height / width) - width) / 2.0F);
			translationY = -cutOffset;
		}
		else
		{
			_videoView.setVideoSize(viewHeight, viewWidth);
		}

		// Only a rotation of -180 maps to 0; a rotation of 180 is applied as -180.
		if (-rotation == 180)
		{
			_videoView.setRotation(0F);
		}
		else
		{
			_videoView.setRotation(-rotation);
		}

		_videoView.setScaleX(scale);
		_videoView.setScaleY(scale);
		_videoView.setTranslationY(translationY);


		return true;
	}

	@Override
	public final void resumeVideo()
	{
		// Pauses device audio again if this view had paused it before, then restarts any played
		// video.
		if (audioPaused)
		{
			DeviceUtils.pauseAudio();
		}
		if (hasVideo)
		{
			_videoView.start();
		}
	}

	@Override
	public final void releaseVideo()
	{
		_videoView.pause();
		ViewUtils.hide(_videoView);

		HeadphoneUnpluggedReceiver.getInstance().unregister(this);

		// Device audio is resumed whether or not this view paused it.
		audioPaused = false;
		DeviceUtils.resumeAudio();
	}

	/**
	 * Shows a still image.
	 * @param image Image to apply.
	 */
	@Override
	public final void showPreview(Bitmap image)
	{
		_previewImage.setImageBitmap(image);
		ViewUtils.show(this, _previewImage);
	}

	@Override
	public final void stopVideo()
	{
		HeadphoneUnpluggedReceiver.getInstance().unregister(this);

		audioPaused = false;
		DeviceUtils.resumeAudio();
	}

	@Override
	public final void resumeIfPlaying()
	{
		// Audio is paused only after a video has been played; the flag lets pauseVideo and
		// releaseVideo restore it.
		if (hasVideo)
		{
			audioPaused = true;
			DeviceUtils.pauseAudio();
		}
	}
}
