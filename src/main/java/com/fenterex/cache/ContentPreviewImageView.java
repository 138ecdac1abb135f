/*
 * Shows a tinted, bordered preview of message content, with the preview's size computed by a
 * subclass from the content's dimensions. loadPreview sets previewSize from a stored content size
 * when one exists. Otherwise, for an uncached request, it decodes the preview bytes synchronously
 * and shows them at once; every other case goes through setImageRequest. createDrawable wraps each
 * loaded bitmap in a PreviewDrawable carrying the current tint, dimensions, previewSize and
 * border. The setters also push their value into the drawable already shown.
 */
package com.fenterex.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import kik.core.account.ContentStore;
import kik.core.group.content.MessageContent;

import lynx.plus.util.ErrorLog;
import lynx.plus.widget.ImageDrawable;
import lynx.plus.widget.KikNetworkedImageView;
import lynx.plus.widget.BitmapLruCache;
import lynx.plus.widget.PreviewDrawable;

public abstract class ContentPreviewImageView extends KikNetworkedImageView {
	private String previewUrl;
	private int tintColor = PreviewDrawable.Defaults.TINT_COLOR;
	protected Point previewSize;
	protected int previewWidth;
	protected int previewHeight;
	protected int borderWidth = 0;

	public ContentPreviewImageView(Context context) {
		super(context);
	}

	public ContentPreviewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContentPreviewImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setTintColor(int value) {
		tintColor = value;
		final Drawable drawable = getDrawable();
		if (drawable != null && drawable instanceof PreviewDrawable) {
			((PreviewDrawable) drawable).setTintColor(tintColor);
		}

		invalidate();
	}

	/**
	 * Unlike the tint and border setters, this one doesn't invalidate.
	 */
	public final void setPreviewSize(int previewWidth, int previewHeight) {
		this.previewWidth = previewWidth;
		this.previewHeight = previewHeight;

		final Drawable drawable = getDrawable();
		if (drawable != null && drawable instanceof PreviewDrawable) {
			((PreviewDrawable) drawable).setPreviewDimensions(this.previewWidth, this.previewHeight);
		}
	}

	public final void loadPreview(MessageContent message, String proposedPreviewUrl, ImageCache imageCache,
			boolean showTile, ContentStore contentStore) {
		// Without a cache nothing happens, not even a change of previewUrl or of the shown image.
		if (imageCache == null) {
			return;
		}
		previewUrl = proposedPreviewUrl;
		PreviewRequest contentImageRequest = null;
		// A null URL or message leaves contentImageRequest null, which is still handed to
		// setImageRequest below.
		if (previewUrl != null && message != null) {
			final String messageId = message.getId();

			boolean dimensionsSet = contentStore.hasContentSize(messageId);
			contentImageRequest = PreviewRequest.create(message, previewUrl, ImageRequest.DEFAULT_LISTENER, ImageRequest.DEFAULT_ERROR_LISTENER, showTile, contentStore);

			// A known content size sizes the preview without decoding; the image itself still
			// loads through setImageRequest.
			if (dimensionsSet) {
				final int[] contentSize = contentStore.getContentSize(messageId);
				previewSize = computePreviewSize(contentSize[0], contentSize[1]);
			} else if (!imageCache.isCached(contentImageRequest)) {
				// Find bitmap in cache first, if not any cache, load bitmap
				// synchronously from storage and decode it to show preview
				Bitmap previewBitmap = null;
				try {
					final byte[] blob = contentStore.loadPreviewBytes(previewUrl);
					if (blob != null) {
						previewBitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
					}
				} catch (OutOfMemoryError ex) {
					ErrorLog.log(ex);
				}
				// On success the decoded bitmap is cached under the request, sized and shown
				// directly, skipping setImageRequest. A null bitmap (no bytes, undecodable data,
				// or out of memory) falls through to the normal request.
				if (previewBitmap != null) {
					imageCache.putBitmap(previewBitmap, contentImageRequest);
					previewSize = computePreviewSize(previewBitmap.getWidth(), previewBitmap.getHeight());
					displayCachedBitmap(previewBitmap);
					return;
				}
			}
		}
		setImageRequest(contentImageRequest, imageCache, 0, 0, false, true);
	}

	/**
	 * Turns the content's width and height into the preview size; loadPreview calls it before any
	 * drawable is created.
	 */
	protected abstract Point computePreviewSize(int contentScaledWidth, int contentScaledHeight);

	@Override
	protected final void showBitmap(Bitmap bitmap) {
		super.showBitmap(bitmap);
	}

	@Override
	protected final void setLoadedBitmap(Bitmap bitmap) {
		super.setLoadedBitmap(bitmap);
	}

	public final void setBorderWidth(int value) {
		borderWidth = value;
		final Drawable drawable = getDrawable();
		if (drawable != null && drawable instanceof PreviewDrawable) {
		    ((PreviewDrawable) drawable).setBorderWidth(borderWidth);
		}

		invalidate();
	}

	/**
	 * In the layout editor a plain BitmapLruCache without a URL is used. At runtime the
	 * PreviewDrawable captures tint, dimensions, previewSize and border as they are at creation
	 * time.
	 */
	@Override
	protected ImageDrawable createDrawable(Bitmap bitmap, String url) {
		ImageDrawable result;
		if (isInEditMode()) {
			result = new BitmapLruCache(bitmap, null);
		} else {
			PreviewDrawable drawable = new PreviewDrawable(bitmap, tintColor);
			drawable.setPreviewDimensions(previewWidth, previewHeight);
			// previewSize stays null or stale if neither a content size nor a decoded preview sized it.
			drawable.setPreviewSize(previewSize);
			drawable.setBorderWidth(borderWidth);
			result =  drawable;
		}

		return result;
	}
}
