/*
 * Static helpers for the legacy android.hardware.Camera API and for decoding camera or file image
 * data into bitmaps. The orientation helpers turn display rotation into degrees and combine it
 * with each camera's sensor orientation and facing. The choosers pick a preview size, a 4:3 size
 * or an fps range from the lists a camera reports. The decode methods all run in the same order: a
 * bounds-only decode, then a sample-size calculation, then the real decode, and for the max-size
 * variants a final exact rescale. The logger is the only shared state.
 */
package lynx.plus.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.util.List;

public final class CameraUtils
{
	/**
	 * Pixel counts in descending order; for example, 1200*1200 is 1,440,000 pixels.
	 */
	public static final int[] PIXEL_BUDGETS = new int[]{1200*1200, 800*800, 400*400};

	private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("CameraUtils");

	/**
	 * Maps the Surface rotation constant to degrees. A null activity or ROTATION_0 gives 0.
	 */
	public static int getDisplayRotation(Activity activity)
	{
		int rotation = 0;
		if (activity != null)
		{
			switch (activity.getWindowManager().getDefaultDisplay().getRotation())
			{
				case Surface.ROTATION_90:
					rotation = 90;
					break;
				case Surface.ROTATION_180:
					rotation = 180;
					break;
				case Surface.ROTATION_270:
					rotation = 270;
					break;
			}
		}

		return rotation;
	}

	/**
	 * Returns 2 when the configuration is landscape at rotation 0 or 180, or portrait at 90 or
	 * 270, which means the display's natural orientation is landscape. Otherwise, including for a
	 * null activity, it returns 1.
	 */
	public static int getOrientationMode(Activity activity)
	{
		int orientationMode = 1;

		if (activity != null)
		{
			int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

			Configuration config = activity.getResources().getConfiguration();

			if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && (config.orientation == Configuration.ORIENTATION_LANDSCAPE)) ||
				((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && (config.orientation == Configuration.ORIENTATION_PORTRAIT)))
			{
				orientationMode = 2;
			}
		}

		return orientationMode;
	}

	/**
	 * Swaps 90 and 270 and leaves 0, 180 and any other value unchanged.
	 */
	public static int flipRotation(int rotation)
	{
		if (rotation == 90)
			return 270;
		if (rotation == 270)
			return 90;
		return rotation;
	}

	/**
	 * For a front camera the sum is negated to undo the mirroring: sensor 270 with display 90
	 * gives (360 - 0) % 360 = 0. For a back camera, sensor 90 with display 90 gives 0. Before
	 * Gingerbread no camera info can be read, so a sensor orientation of 90 is assumed.
	 */
	public static int getCameraDisplayOrientation(int displayRotation, int cameraId)
	{
		int rotation = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraId, cameraInfo);

			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				rotation = (360 - ((cameraInfo.orientation + displayRotation) % 360)) % 360;
			else
				rotation = (cameraInfo.orientation - displayRotation + 360) % 360;
		}
		else
			rotation = (90 - displayRotation + 360) % 360;

		return rotation;
	}

	/**
	 * Keeps sizes whose width/height is within 0.10 of the target ratio and picks the height
	 * closest to max(shorter screen side, 1280). For example, a 1080x1920 screen gives a target of
	 * 1280, so 1920x1080 (diff 200) beats 1280x720 (diff 560). The strict comparison keeps the
	 * first of tied sizes. A null activity gives a 0x0 screen and so a target of 1280. An empty
	 * list returns null.
	 */
	public static Camera.Size chooseBestPreviewSize(Activity activity, List<Camera.Size> list, double targetAspectRatio)
	{
		if (list == null)
			return null;

		Camera.Size retSize = null;

		double minDiff = Double.MAX_VALUE;
		double targetHeight;

		Point screenSize = new Point();
		screenSize = getDisplaySize(activity, screenSize);

		// we use the shorter side of the screen but always compare with minimum 1280
		targetHeight = Math.max(Math.min(screenSize.x, screenSize.y), 1280);

		for (Camera.Size size : list)
		{
			double aspectRatio = (double)size.width/size.height;
			if (Math.abs(aspectRatio - targetAspectRatio) > 0.10)
				continue;

			if (Math.abs(size.height - targetHeight) < minDiff)
			{
				retSize = size;
				minDiff = Math.abs(size.height - targetHeight);
			}
		}

		// cannot find the one match the aspect ratio, ignore the requirement
		if (retSize == null)
		{
			logger.warn("No preview size match the aspect ratio");
			minDiff = Double.MAX_VALUE;
			for (Camera.Size size : list)
			{
				if (Math.abs(size.height - targetHeight) < minDiff)
				{
					retSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
		}

		return retSize;
	}

	/**
	 * Smallest-area exact 4:3 size with longest side at most 1280 and shortest at least 480. For
	 * example, 640x480 beats 1280x960. Returns null if none qualify.
	 */
	public static Camera.Size choose4By3Size(List<Camera.Size> list)
	{
		if (list == null)
			return null;

		Camera.Size retSize = null;

		int minArea = Integer.MAX_VALUE;
		double targetAspectRatio = 4.0/3;

		for (Camera.Size size : list)
		{
			double aspectRatio = (double)size.width/size.height;

			// The 0.001 tolerance admits only exact 4:3 sizes; because areas are compared with a
			// strict greater-than, a later size of equal area replaces an earlier one.
			if (Math.abs(targetAspectRatio - aspectRatio) > 0.001)
				continue;
			if (Math.max(size.width,size.height) > 1280)
				continue;
			if (size.width*size.height > minArea)
				continue;
			if (Math.min(size.width,size.height) < 480)
				continue;

			retSize = size;
			minArea = size.width*size.height;
		}

		return retSize;
	}

	/**
	 * Differs from chooseBestPreviewSize in two ways: the ratio tolerance is 0.001, and the target
	 * height is exactly the shorter screen side with no 1280 floor. A null activity therefore
	 * targets 0 and picks the smallest height.
	 */
	public static Camera.Size chooseBestPreviewSizeForScreen(Activity activity, List<Camera.Size> list, double targetAspectRatio)
	{
		if (list == null)
			return null;

		Camera.Size retSize = null;

		double minDiff = Double.MAX_VALUE;
		double targetHeight;

		Point screenSize = new Point();
		screenSize = getDisplaySize(activity, screenSize);

		targetHeight = Math.min(screenSize.x, screenSize.y);

		for (Camera.Size size : list)
		{
			double aspectRatio = (double)size.width/size.height;

			if (Math.abs(aspectRatio - targetAspectRatio) > 0.001)
				continue;

			if (Math.abs(size.height - targetHeight) < minDiff)
			{
				retSize = size;
				minDiff = Math.abs(size.height - targetHeight);
			}
		}

		// cannot find the one match the aspect ratio, ignore the requirement
		if (retSize == null)
		{
			logger.warn("No preview size match the aspect ratio");
			minDiff = Double.MAX_VALUE;
			for (Camera.Size size : list)
			{
				if (Math.abs(size.height - targetHeight) < minDiff)
				{
					retSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
		}

		return retSize;
	}

	/**
	 * Fills and returns the given Point, using getSize on HONEYCOMB_MR2 and later and the older
	 * getWidth/getHeight before that. A null activity returns a new 0,0 Point and leaves the
	 * argument untouched.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private static Point getDisplaySize(Activity activity, Point screenSize)
	{
		if (activity == null)
			return new Point(0,0);

		Display display = activity.getWindowManager().getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
			display.getSize(screenSize);
		else
			screenSize.set(display.getWidth(), display.getHeight());

		return screenSize;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static int getCameraCount()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			return Camera.getNumberOfCameras();

		// Before Gingerbread the count cannot be queried, so one camera is assumed; hasCamera is
		// therefore always true there.
		return 1;
	}

	/**
	 * Keeps lastOrientation until the wrap-around difference reaches 50 degrees, then rounds to
	 * the nearest multiple of 90. With last 0 and new 40, the result stays 0; with new 60 it gives
	 * (105/90)*90 = 90. With last 90 and new 350, the difference is min(260, 100) = 100, giving
	 * 395/90*90 % 360 = 0. An unknown last orientation always snaps.
	 */
	public static int snapOrientation(int orientation, int lastOrientation)
	{
		int tolerance = 50;

		boolean isRotating = true;

		if (lastOrientation != OrientationEventListener.ORIENTATION_UNKNOWN)
		{
			int difference = Math.abs(orientation - lastOrientation);

			difference = Math.min(difference, 360 - difference);
			isRotating = (difference >= tolerance);
		}

		// snap to the nearest multiple of 90 once the change exceeds the tolerance
		return isRotating ? (orientation+45)/90 * 90 % 360 : lastOrientation;
	}

	/**
	 * data must be non-null. The sample size comes only from the pixel budget, because reqSize is
	 * -1. An unreadable header returns null, and an OutOfMemoryError also yields null.
	 */
	public static Bitmap decodeBytesToBitmap(byte[] data, int pixels)
	{
		Bitmap bitmap = null;

		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			if (options.mCancel || options.outWidth == -1 || options.outHeight == -1)
				return null;

			options.inSampleSize = calculateSampleSize(options, -1, pixels);
			options.inJustDecodeBounds = false;
			// Don't bother dithering when decoding
			options.inDither = false;

			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
		catch (OutOfMemoryError oomError)
		{
		}

		return bitmap;
	}

	/**
	 * Subsamples coarsely so the longest side stays at least 0.8*maxSize, then rescales exactly to
	 * maxSize. For example, 4000x3000 with maxSize 1000 samples by 4 to 1000x750, and then scales
	 * by 1.0. Errors other than OutOfMemoryError propagate.
	 */
	public static Bitmap decodeBytesToMaxSize(byte[] data, int maxSize)
	{
		Bitmap bitmap = null;

		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);

			if (options.mCancel || options.outWidth == -1 || options.outHeight == -1)
				return null;

			int w = maxSize;
			// With targetHeight at 0.2*maxSize, computeSampleSize never lets the longest side drop
			// below maxSize - 0.2*maxSize.
			int h = (int)(maxSize * 0.2f);
			options.inSampleSize = computeSampleSize(options, w, h);
			options.inJustDecodeBounds = false;

			// Don't bother dithering when decoding
			options.inDither = false;

			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			Bitmap scaledBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

			if (scaledBitmap != null)
			{
				int originalSize = Math.max(scaledBitmap.getWidth(), scaledBitmap.getHeight());
				// Only a longest side already below maxSize skips rescaling, so the result's
				// longest side is at most maxSize. The float factor truncates, so the other side
				// may come out one pixel short.
				if (originalSize < maxSize)
				{
					bitmap = scaledBitmap;
				}
				else
				{
					float scaleFactor = ((float)(maxSize))/originalSize;
					bitmap = Bitmap.createScaledBitmap(scaledBitmap, (int)(scaledBitmap.getWidth() * scaleFactor), (int)(scaledBitmap.getHeight() * scaleFactor), true);
				}
			}
		}
		catch (OutOfMemoryError e)
		{
			ErrorLog.log(e);
		}

		return bitmap;
	}

	/**
	 * Same pipeline as decodeBytesToMaxSize with maxSize fixed at 400 and the floor at 400 - 80 =
	 * 320, reading from a file path instead of a byte array.
	 */
	public static Bitmap decodeFileThumbnail(String filePath)
	{
		Bitmap bitmap = null;

		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);

			if (options.mCancel || options.outWidth == -1 || options.outHeight == -1)
				return null;

			int w = 400;
			int h = 80;
			options.inSampleSize = computeSampleSize(options, w, h);
			options.inJustDecodeBounds = false;

			// Don't bother dithering when decoding
			options.inDither = false;

			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);

			if (scaledBitmap != null)
			{
				int originalSize = Math.max(scaledBitmap.getWidth(), scaledBitmap.getHeight());
				if (originalSize < 400)
				{
					bitmap = scaledBitmap;
				}
				else
				{
					float scaleFactor = ((float)400)/originalSize;
					bitmap = Bitmap.createScaledBitmap(scaledBitmap, (int)(scaledBitmap.getWidth() * scaleFactor), (int)(scaledBitmap.getHeight() * scaleFactor), true);
				}
			}
		}
		catch (OutOfMemoryError e)
		{
			ErrorLog.log(e);
		}

		return bitmap;
	}

	/**
	 * Grows the sample size through 1, 2, 4, 8 and then multiples of 8 (16, 24, ...) while the
	 * longest side is still above targetWidth. It stops before a step would push that side below
	 * targetWidth - targetHeight. For example, a side of 4000 with 400/80 tries 2→2000, 4→1000,
	 * 8→500, then 16→250 < 320, so it returns 8. A negative targetWidth returns 1.
	 */
	private static int computeSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight)
	{
		if (targetWidth < 0)
			return 1;
		if (targetHeight < 0)
			targetHeight = 0;
		float maxSide = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		int nextSampleSize = 1;
		int targetSize = targetWidth - targetHeight;
		while (maxSide / sampleSize > targetWidth)
		{
			if (nextSampleSize < 8)
				nextSampleSize = nextSampleSize << 1;
			else
				nextSampleSize = 8 * (1 + nextSampleSize/8);

			// stop before the next step would shrink the image below the allowed range
			if (maxSide / nextSampleSize < targetSize)
				return sampleSize;

			sampleSize = nextSampleSize;
		}
		return sampleSize;
	}

	/**
	 * lowerBound is the smallest factor that keeps width*height/factor² within reqPixels.
	 * upperBound is the largest factor that keeps both sides at least reqSize. When reqSize is
	 * given and the bounds are compatible, upperBound wins; otherwise lowerBound is used. The
	 * choice is rounded up to a power of two up to 8, or to a multiple of 8 above that. For
	 * example, 4000x3000 with 1,440,000 pixels and no reqSize gives ceil(sqrt(8.33)) = 3, which
	 * rounds to 4, giving 1000x750. With both arguments negative, the result is 1.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options, int reqSize, int reqPixels)
	{
		double width = options.outWidth;
		double height = options.outHeight;

		// lower bound from the pixel budget, upper bound from the minimum side length
		int lowerBound = (reqPixels < 0) ? 1 : (int) Math.ceil(Math.sqrt(width * height / reqPixels));
		int upperBound = (reqSize < 0) ? 128 : (int) Math.min(Math.floor(width / reqSize), Math.floor(height / reqSize));

		int sizeSample = lowerBound;

		if (upperBound >= lowerBound)
		{
			if (reqPixels < 0 && reqSize < 0)
			{
				sizeSample = 1;
			}
			else if (reqSize >= 0)
			{
				sizeSample = upperBound;
			}
		}

		int retSize;

		if (sizeSample <= 8)
		{
			retSize = 1;
			while (retSize < sizeSample)
			{
				retSize <<= 1;
			}
		}
		else
		{
			retSize = 8 * ((sizeSample + 7) / 8);
		}

		return retSize;
	}

	/**
	 * An unknown device orientation yields 0. Front cameras subtract the device angle and back
	 * cameras add it; for example, back sensor 90 with device 90 gives 180.
	 */
	public static int getRelativeOrientation(Camera.CameraInfo info, int orientation)
	{
		if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
			return 0;

		int result;
		int sensorOrientation = info.orientation;

		if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing)
			result = (sensorOrientation - orientation + 360) % 360;
		else
			result = (sensorOrientation + orientation) % 360;
		return result;
	}

	/**
	 * Values are fps times 1000, so 30000 is 30 fps. For example, among [15000,30000],
	 * [30000,30000] and [7000,60000], all contain 30 fps, the lowest start is 7000, and
	 * [7000,60000] is returned. If no range contains 30 fps, fpsMin stays 400000 and only a range
	 * starting exactly there could match, so the result is normally null.
	 */
	public static int[] chooseBestFpsRange(List<int[]> fpsRanges)
	{
		if (fpsRanges == null || fpsRanges.size() == 0)
			return null;

		// (1) Find the minimum fps_range[0] among ranges that start at or below 30 fps and reach at least 30 fps.
		final int infimum = 400000;
		final int suprenum = 1000 * 30;
		int fpsMin = infimum;
		for (int[] range : fpsRanges)
		{
			if (range[1] < suprenum || range[0] > suprenum)
				continue;
			fpsMin = range[0] < fpsMin ? range[0] : fpsMin;
		}

		// (2) Find the maximum fps_range[1] among ranges whose fps_range[0] is that minimum
		int fpsMax = 0;
		int index = -1;
		for (int i = 0; i < fpsRanges.size(); i++)
		{
			int[] range = fpsRanges.get(i);
			// The strict comparison keeps the first of ranges with equal upper bounds.
			if (range[0] != fpsMin || fpsMax >= range[1])
				continue;
			index = i;
			fpsMax = range[1];
		}
		return index >= 0 ? fpsRanges.get(index) : null;
	}

	/**
	 * Returns null before Gingerbread, for an id outside 0..count-1, or when Camera.open throws a
	 * RuntimeException. A non-null camera must be released by the caller.
	 */
	public static Camera openCamera(int cameraId)
	{
		Camera camera = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
			&& (cameraId < getCameraCount() && cameraId >= 0))
		{
			try
			{
				camera = Camera.open(cameraId);
			}
			catch (RuntimeException e)
			{
			}
		}

		return camera;
	}

	/**
	 * Buffer size is width*height*bits/8. For example, a 12-bit format at 640x480 needs 460,800
	 * bytes. An OutOfMemoryError is passed to the caller, and null parameters return null.
	 */
	public static byte[] createPreviewBuffer(Camera.Parameters parameters) throws OutOfMemoryError
	{
		if (parameters == null)
			return null;

		Camera.Size previewSize = parameters.getPreviewSize();
		int previewFormat = parameters.getPreviewFormat();
		int bits = ImageFormat.getBitsPerPixel(previewFormat);

		float bytesPerPixel = bits/8f;

		int bufferSize = (int) ((previewSize.width*previewSize.height)*bytesPerPixel);

		return new byte[bufferSize];
	}

	/**
	 * Scans every camera but keeps only the first back-facing index, or -1 if there is none.
	 */
	public static int getBackCameraId()
	{
		int backCameraId = -1;
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++)
		{
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (backCameraId == -1 && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
			{
				backCameraId = i;
			}
		}

		return backCameraId;
	}

	/**
	 * Mirror of getBackCameraId for the first front-facing camera.
	 */
	public static int getFrontCameraId()
	{
		int frontCameraId = -1;
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++)
		{
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (frontCameraId == -1 && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
			{
				frontCameraId = i;
			}
		}

		return frontCameraId;
	}

	public static boolean hasCamera()
	{
		return getCameraCount() > 0;
	}

	/**
	 * Round-trips the frame through a quality-80 JPEG so BitmapFactory can decode it, then rotates
	 * it with filtering. width and height must match the frame. Any Exception or OutOfMemoryError
	 * returns null.
	 */
	public static Bitmap yuvToBitmap(byte[] image, int width, int height, int rotation, int format)
	{
		Bitmap bitmap = null;
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			YuvImage yuv = new YuvImage(image, format, width, height, null);
			yuv.compressToJpeg(new Rect(0, 0, width, height), 80, out);
			byte[] imageBytes = out.toByteArray();
			Bitmap rawBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
			Matrix matrix = new Matrix();
			matrix.postRotate(rotation);
			bitmap = Bitmap.createBitmap(rawBitmap, 0, 0, width, height, matrix, true);
		}
		catch (Exception e)
		{
		}
		catch (OutOfMemoryError error)
		{

		}
		return bitmap;
	}
}
