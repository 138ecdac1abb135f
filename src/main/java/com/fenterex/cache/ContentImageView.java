/*
 * Displays a message image that the user can pan by dragging and zoom by pinching between 1x and
 * 4x, while a tap with little movement still counts as a click. setImageSource starts the load
 * through both setImageRequest and imageCache.load, and onImageLoaded shows the bitmap when one
 * arrives. onMeasure fits the image inside the view, centres it and resets the zoom. The touch
 * listener and ScaleListener then change imageMatrix and clamp its translation between -maxOffset
 * and 0 on each axis. The scale, offset and size fields they share only hold meaningful values
 * after onMeasure has run with a known intrinsic size.
 */
package com.fenterex.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenterex.reactive.Subject;
import com.lynx.plus.AnalyticsTracker;

import kik.core.ConversationSettings;
import kik.core.group.content.MessageContent;
import kik.core.account.SettingsStore;

import lynx.plus.widget.ImageDrawable;
import lynx.plus.widget.KikNetworkedImageView;
import lynx.plus.widget.BitmapLruCache;

public class ContentImageView extends KikNetworkedImageView {
	private Context appContext;
	private Bitmap originalBitmap;
	private MessageContent imageSource;

	public ContentImageView(Context context) {
		super(context);
		init(context);
	}

	public ContentImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ContentImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Builds one request from the content and optional preview bytes, registers it with the view
	 * and also asks the cache to load it with the caller's callback. imageCache is dereferenced,
	 * so it must not be null.
	 */
	public final void setImageSource(final MessageContent imageSource, final byte[] previewBlob,
			final ImageCache imageCache, final AnalyticsTracker analyticsTracker,
			final SettingsStore settingsStore, final ConversationSettings conversationSettings,
			final ImageCache.LoaderCallback callback) {
		this.imageSource = imageSource;

		ImageRequest imageRequest = ContentRequestFactory.create(imageSource, previewBlob, analyticsTracker, settingsStore, conversationSettings);
		setImageRequest(imageRequest, imageCache, 0, 0, true, true);
		imageCache.load(imageRequest, callback, 0, 0, true);
	}
	
	@Override
	protected final void onImageLoaded(ImageCache.LoaderResponse response, boolean flag)
	{
	    // The loading state ends whatever the result; only a response carrying a bitmap is shown.
	    clearLoading();
	    if(response.getBitmap() != null)
	    {
	        showBitmap(response.getBitmap());
	    }
	}

	@Override
	public final void setDefaultBitmap(Bitmap bitmap) {
		// A null or different default drops the remembered original before delegating.
		if (bitmap == null || (originalBitmap != null && bitmap != originalBitmap)) {
			originalBitmap = null;
		}
		super.setDefaultBitmap(bitmap);
	}

	private void init(Context context) {
		super.setClickable(true);

		appContext = context;
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

		// The starting translation only lasts until the first measure, because onMeasure's
		// setScale resets the whole matrix.
		imageMatrix.setTranslate(1.0f, 1.0f);
		// Nine entries, the size of Android's 3x3 Matrix, read through MTRANS_X and MTRANS_Y.
		matrixValues = new float[9];
		setImageMatrix(imageMatrix);
		// The MATRIX scale type makes the ImageView draw with imageMatrix, so the pan and zoom
		// below take effect.
		setScaleType(ScaleType.MATRIX);

		// Every event goes to the user listener first (its return value is ignored) and to the
		// scale detector, then drag and click handling runs. Returning true consumes every event.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (userTouchListener != null) {
					userTouchListener.onTouch(v, event);
				}

				scaleDetector.onTouchEvent(event);
				imageMatrix.getValues(matrixValues);
				float x = matrixValues[Matrix.MTRANS_X];
				float y = matrixValues[Matrix.MTRANS_Y];
				PointF curr = new PointF(event.getX(), event.getY());

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastTouch.set(event.getX(), event.getY());
					downTouch.set(lastTouch);
					touchMode = TouchModeDrag;
					break;

				case MotionEvent.ACTION_MOVE:
					// Drag moves the image only in drag mode. A pinch switches to scale mode
					// through onScaleBegin and a pointer-up sets none, so a finger left after a
					// pinch doesn't pan until the next down.
					if (touchMode == TouchModeDrag) {
						float deltaX = curr.x - lastTouch.x;
						float deltaY = curr.y - lastTouch.y;
						float scaleWidth = Math.round(contentWidth * scale);
						float scaleHeight = Math.round(contentHeight * scale);

						// Clamp so the translation stays between -maxOffset and 0:
						// narrower-than-view content moves only vertically, shorter content only
						// horizontally, otherwise both. Example: y = -10, deltaY = 30, maxOffsetY
						// = 100 gives y + deltaY = 20 > 0, so deltaY becomes 10 and y ends at 0.
						if (scaleWidth < viewWidth) {
							deltaX = 0;
							if (y + deltaY > 0) {
								deltaY = -y;
							} else if (y + deltaY < -maxOffsetY) {
								deltaY = -(maxOffsetY + y);
							}
						} else if (scaleHeight < viewHeight) {
							deltaY = 0;
							if (x + deltaX > 0) {
								deltaX = -x;
							} else if (x + deltaX < -maxOffsetX) {
								deltaX = -(maxOffsetX + x);
							}
						} else {
							if (x + deltaX > 0) {
								deltaX = -x;
							} else if (x + deltaX < -maxOffsetX) {
								deltaX = -(maxOffsetX + x);
							}

							if (y + deltaY > 0) {
								deltaY = -y;
							} else if (y + deltaY < -maxOffsetY) {
								deltaY = -(maxOffsetY + y);
							}
						}
						imageMatrix.postTranslate(deltaX, deltaY);
						// Deltas are measured from the previous move, not from the down point.
						lastTouch.set(curr.x, curr.y);
					}
					break;

				case MotionEvent.ACTION_UP: {
					touchMode = TouchModeNone;
					// It counts as a click only if the finger ended less than CLICK pixels from
					// the down point on both axes: a movement of 2 and 2 clicks, while 3 on either
					// axis does not.
					int xDiff = (int) Math.abs(curr.x - downTouch.x);
					int yDiff = (int) Math.abs(curr.y - downTouch.y);
					if (xDiff < CLICK && yDiff < CLICK)
						performClick();
				}
					break;

				case MotionEvent.ACTION_POINTER_UP:
					touchMode = TouchModeNone;
					break;
				}

				// Applied after every event, including ones the switch ignores, so changes made by
				// the scale detector are drawn too.
				setImageMatrix(imageMatrix);
				invalidate();
				return true;
			}
		});
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (bm != null) {
			// Intrinsic size feeds onMeasure's fit scale; a null bitmap or drawable leaves the
			// previous value in place.
			intrinsicWidth = bm.getWidth();
			intrinsicHeight = bm.getHeight();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (drawable != null) {
			intrinsicWidth = drawable.getIntrinsicWidth();
			intrinsicHeight = drawable.getIntrinsicHeight();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		float mScaleF = Math.min(viewWidth / intrinsicWidth, viewHeight / intrinsicHeight);
		imageMatrix.setScale(mScaleF, mScaleF);
		setImageMatrix(imageMatrix);
		scale = 1;

		// Calc new max offset and scale
		float dy = viewHeight - intrinsicHeight * mScaleF;
		float dx = viewWidth - mScaleF * intrinsicWidth;
		dy /= 2;
		dx /= 2;
		offsetY = dy;
		offsetX = dx;
		imageMatrix.postTranslate(offsetX, offsetY);
		// Size of the fitted image on screen at zoom 1; drag and pinch multiply it by scale.
		contentWidth = viewWidth - 2 * offsetX;
		contentHeight = viewHeight - 2 * offsetY;
		// Furthest allowed leftward and upward translation at the current scale; onScale
		// recomputes it with the same formula.
		maxOffsetX = viewWidth * scale - viewWidth - (2 * offsetX * scale);
		maxOffsetY = viewHeight * scale - viewHeight - (2 * offsetY * scale);
		setImageMatrix(imageMatrix);
	}

	/**
	 * onScale keeps scale at 1 or above and onMeasure resets it to 1, so this is true only when
	 * not zoomed in.
	 */
	public final boolean isFitToView() {
		return scale <= 1.0f;
	}

	/**
	 * Multiplies scale by the detector's factor, clamps it to 1..4, then applies only the clamped
	 * ratio to the matrix.
	 */
	private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			touchMode = TouchModeScale;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float scaleFactor = detector.getScaleFactor();
			float origScale = scale;
			scale *= scaleFactor;

			if (scale > MAX_SCALE) {
				scale = MAX_SCALE;
			} else if (scale < MIN_SCALE) {
				scale = MIN_SCALE;
			}
			// Ratio actually applied. For example, scale 3.5 times factor 1.5 is 5.25, which
			// clamps to 4, so the matrix scales by 4 / 3.5, about 1.14.
			float scaleFactorF = scale / origScale;
			maxOffsetX = viewWidth * scale - viewWidth - (2 * offsetX * scale);
			maxOffsetY = viewHeight * scale - viewHeight - (2 * offsetY * scale);
			float currentScaleWidth = contentWidth * scale;
			float currentScaleHeight = contentHeight * scale;
			// While either zoomed dimension still fits in the view, zoom about the view centre
			// and, when shrinking, pull the translation back inside range on one axis. Once both
			// exceed the view, zoom about the fingers' focus point and clamp both axes when
			// shrinking.
			if (currentScaleWidth <= viewWidth || currentScaleHeight <= viewHeight) {
				imageMatrix.postScale(scaleFactorF, scaleFactorF, viewWidth / 2, viewHeight / 2);
				if (scaleFactorF < 1) {
					imageMatrix.getValues(matrixValues);
					float x = matrixValues[Matrix.MTRANS_X];
					float y = matrixValues[Matrix.MTRANS_Y];
					if (scaleFactorF < 1) {
						int scaleWidth = Math.round(contentWidth * scale);
						if (scaleWidth < viewWidth) {
							if (y < -maxOffsetY) {
								imageMatrix.postTranslate(0, -(maxOffsetY + y));
							} else if (y > 0) {
								imageMatrix.postTranslate(0, -y);
							}
						} else if (x < -maxOffsetX) {
							imageMatrix.postTranslate(-(x + maxOffsetX), 0);
						} else if (x > 0) {
							imageMatrix.postTranslate(-x, 0);
						}
					}
				}
			} else {
				imageMatrix.postScale(scaleFactorF, scaleFactorF, detector.getFocusX(), detector.getFocusY());
				imageMatrix.getValues(matrixValues);
				float x = matrixValues[Matrix.MTRANS_X];
				float y = matrixValues[Matrix.MTRANS_Y];
				// Clamping runs only when the ratio is below 1.
				if (scaleFactorF < 1) {
					if (x < -maxOffsetX) {
						imageMatrix.postTranslate(-(x + maxOffsetX), 0);
					} else if (x > 0) {
						imageMatrix.postTranslate(-x, 0);
					}
					if (y < -maxOffsetY) {
						imageMatrix.postTranslate(0, -(y + maxOffsetY));
					} else if (y > 0) {
						imageMatrix.postTranslate(0, -y);
					}
				}
			}
			return true;
		}
	}

	/**
	 * Shows a bitmap the caller loaded itself, in place of any load in flight.
	 */
	public final void setContentBitmap(Bitmap bitmap) {
		displayCachedBitmap(bitmap);
	}

	/**
	 * The listener sees each touch before pan and zoom handling but cannot consume it, because its
	 * return value is ignored.
	 */
	public final void setUserTouchListener(final OnTouchListener userTouchListener) {
		this.userTouchListener = userTouchListener;
	}

	@Override
	protected final ImageDrawable createDrawable(Bitmap bitmap, String url) {
		return new BitmapLruCache(bitmap, url);
	}

	/**
	 * Mutated in place by onMeasure, the drag handler and ScaleListener, then reapplied with
	 * setImageMatrix.
	 */
	private Matrix imageMatrix = new Matrix();

	/**
	 * Zoom relative to the fitted size; 1 means fitted, kept within MIN_SCALE..MAX_SCALE.
	 */
	private float scale = 1.0f;
	private float contentWidth;
	private float contentHeight;
	private float offsetX;
	private float offsetY;
	private float maxOffsetX;
	private float maxOffsetY;

	private int touchMode = TouchModeNone;
	private final static int TouchModeDrag = 1;
	private final static int TouchModeScale = 2;
	private final static int TouchModeNone = 0;
	/**
	 * Exclusive limit, in pixels, on movement for a touch to count as a click.
	 */
	private final static int CLICK = 3;
	private final static float MAX_SCALE = 4f;
	private final static float MIN_SCALE = 1f;

	private float matrixValues[];
	private ScaleGestureDetector scaleDetector;

	private PointF lastTouch = new PointF();
	private PointF downTouch = new PointF();

	private OnTouchListener userTouchListener;

	private float intrinsicWidth;
	private float intrinsicHeight;
	private float viewWidth;
	private float viewHeight;

	/**
	 * Published with null by successListener and errorListener respectively.
	 */
	private Subject<Void> successSignal = new Subject<Void>(this);
	private Subject<Void> errorSignal = new Subject<Void>(this);

	private final Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			errorSignal.publish(null);
		}
	};

	private final Response.Listener<Bitmap> successListener = new Response.Listener<Bitmap>() {

		@Override
		public void onResponse(Bitmap icon) {
			successSignal.publish(null);
		}
	};
}
