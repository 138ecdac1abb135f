/*
 * Shows one photo from a content message in the media viewer built on MediaItemFragment, loading
 * the bitmap off the UI thread and offering a save button. loadImage builds an image request, runs
 * it on loadExecutor, and posts the bitmap or the failure back to the UI thread, where
 * imageLoaded, loadFailed and the views are updated. The save button's listener does nothing until
 * imageLoaded is true, and onMemoryTrim clears that flag when it releases the image. The save
 * icon's state comes from two MediaSaver checks: one against local storage and one by content id.
 */
package lynx.plus.chat.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenterex.cache.ImageRequest;
import com.fenterex.cache.ImageRequestFactory;
import com.fenterex.cards.web.kik.KikContentMessageParcelable;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.sdkutils.RequestScheduler;

import java.io.File;

import kik.core.ContentPolicy;
import kik.core.group.Message2;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.util.BitmapEffects;
import lynx.plus.util.ImageGestureListener;
import lynx.plus.util.ImageUtils;
import lynx.plus.util.MediaMetrics;
import lynx.plus.util.MediaSaver;
import lynx.plus.util.Toaster;
import lynx.plus.util.ViewUtils;

public class PhotoMediaItemFragment extends MediaItemFragment
{
    /**
     * Static factory that passes a new photo fragment, the message, the group and contact ids and
     * the container id to MediaItemFragment.createInstance.
     */
    public static MediaItemFragment newInstance(final KikContentMessageParcelable message, final byte[] groupJid, final String jid, final String containerId)
    {
        return MediaItemFragment.createInstance(new PhotoMediaItemFragment(), message, groupJid, jid, containerId);
    }

    @Override
    protected final int getMediaKind()
    {
        return 0;
    }

    @Override
    protected final void updateSaveState(final Message2 message)
    {
        // Offer saving unless the content is already saved
        if ((contentMessage == null) || (!MediaSaver.isAlreadySaved(this.localStorage, contentMessage) && !MediaSaver.getInstance().isSaved(contentMessage.getContentId())))
        {
            // A null contentMessage also lands here, so the button shows as enabled, but the click
            // listener below returns at once without saving.
            this.mediaControls.setSaveIcon(R.drawable.save_icon);
            this.mediaControls.setSaveEnabled(true);
            this.mediaControls.setSaveClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(final View v)
                {
                    if ((PhotoMediaItemFragment.this.contentMessage == null) || !PhotoMediaItemFragment.this.imageLoaded)
                    {
                        return;
                    }

                    // The tap is ignored while BitmapEffects is still processing the message
                    // captured from updateSaveState, and the button stays enabled.
                    if (BitmapEffects.getInstance().isProcessing(message))
                    {
                        return;
                    }

                    if (PhotoMediaItemFragment.this.mediaControls != null)
                    {
                        // Disabled before the save starts, so a second tap cannot start another
                        // save while one is pending. onSuccess or onFailure sets the final state.
                        PhotoMediaItemFragment.this.mediaControls.setSaveEnabled(false);
                    }

                    MediaSaver.getInstance().save(PhotoMediaItemFragment.this.contentMessage, PhotoMediaItemFragment.this.localStorage)
                        .addListener(RequestScheduler.wrapForFragment(PhotoMediaItemFragment.this, new PromiseListener<File>()
                        {
                            @Override
                            public final void onSuccess()
                            {
                                // contentMessage is read again because it may have become null
                                // while the save ran, in which case the conversation id is null.
                                final String conversationId = PhotoMediaItemFragment.this.contentMessage == null ? null : PhotoMediaItemFragment.this.contentMessage.getConversationId();
                                MediaMetrics.trackSave(PhotoMediaItemFragment.this.analytics, true, conversationId, true, false);
                                Toaster.show(KikApplication.getResourceString(R.string.image_saved), Toast.LENGTH_SHORT);
                                if (PhotoMediaItemFragment.this.mediaControls != null)
                                {
                                    // After a successful save the controls end in the same state
                                    // as the already-saved branch below: saved icon, button
                                    // disabled.
                                    PhotoMediaItemFragment.this.mediaControls.setSaveIcon(R.drawable.saved_icon);
                                    PhotoMediaItemFragment.this.mediaControls.setSaveEnabled(false);
                                }
                            }

                            @Override
                            public final void onFailure(final Throwable exception)
                            {
                                final String conversationId = PhotoMediaItemFragment.this.contentMessage == null ? null : PhotoMediaItemFragment.this.contentMessage.getConversationId();
                                MediaMetrics.trackSave(PhotoMediaItemFragment.this.analytics, false, conversationId, true, false);

                                Toaster.show(KikApplication.getResourceString(R.string.save_failed), Toast.LENGTH_SHORT);
                                if (PhotoMediaItemFragment.this.mediaControls != null)
                                {
                                    // Failure restores the enabled save icon so the user can tap
                                    // again.
                                    PhotoMediaItemFragment.this.mediaControls.setSaveIcon(R.drawable.save_icon);
                                    PhotoMediaItemFragment.this.mediaControls.setSaveEnabled(true);
                                }
                            }
                        }));
                }
            });
        }
        else
        {
            // Already saved: no click listener is set here, and the button shows the saved icon
            // disabled.
            this.mediaControls.setSaveIcon(R.drawable.saved_icon);
            this.mediaControls.setSaveEnabled(false);
        }
    }

    @Override
    public final void onMemoryTrim()
    {
        super.onMemoryTrim();

        // Below this trim level the bitmap is released and imageLoaded is reset, so save taps are
        // ignored until loadImage succeeds again.
        if (trimLevel < 128)
        {
            releaseImage();
            this.imageLoaded = false;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // This must run after super.onCreateView, which supplies _viewRoot and _contentImageView,
        // so touches on the image go to the gesture listener along with the media controls and
        // gestureCallback.
        _contentImageView.setUserTouchListener(new ImageGestureListener(_viewRoot, mediaControls, this, gestureCallback));


        return root;
    }

    @Override
    protected final void loadImage()
    {
        // Without a message or an executor nothing is loaded, and the progress bar is left as it
        // is.
        if ((contentMessage == null) || (loadExecutor == null))
        {
            return;
        }
        // The request is built on the calling thread before it is submitted, using the content
        // policy read from localStorage settings.
        final ImageRequest request = ImageRequestFactory.create(this.contentMessage, this.localStorage, ContentPolicy.fromSettings(this.localStorage));

        this.loadExecutor.submit(new Runnable()
        {
            @Override
            public final void run()
            {
                ImageUtils.loadBitmapAsync(PhotoMediaItemFragment.this.imageCache, request, true).addListener(new PromiseListener<Bitmap>()
                {
                    @Override
                    public final void onValue(final Bitmap value)
                    {
                        // A null bitmap sets neither imageLoaded nor loadFailed, so the progress
                        // bar stays visible.
                        if (value != null)
                        {
                            PhotoMediaItemFragment.this.postToUi(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // imageLoaded is set before the views update; this is what
                                    // lets the save listener go ahead.
                                    PhotoMediaItemFragment.this.imageLoaded = true;
                                    PhotoMediaItemFragment.this._contentImageView.setContentBitmap(value);
                                    PhotoMediaItemFragment.this.mediaControls.onImageLoaded();
                                    ViewUtils.hide(PhotoMediaItemFragment.this._videoProgressBar);
                                    PhotoMediaItemFragment.this.refreshViews();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable ex)
                    {
                        // Unlike onValue, this flag is cleared on the callback's own thread,
                        // before the posted runnable runs.
                        PhotoMediaItemFragment.this.imageLoaded = false;
                        // The views change on the UI thread, as in onValue.
                        PhotoMediaItemFragment.this.postToUi(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ViewUtils.hide(PhotoMediaItemFragment.this._videoProgressBar);
                                // The progress bar is hidden in every case, but loadFailed and the
                                // error are only set and shown while the fragment is active.
                                if (PhotoMediaItemFragment.this.isActive())
                                {
                                    PhotoMediaItemFragment.this.loadFailed = true;
                                    PhotoMediaItemFragment.this.refreshViews();
                                    PhotoMediaItemFragment.this.showLoadError();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
