package lynx.plus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.HashMap;

import kik.core.account.LocalStorage;
import kik.core.group.MediaTransfer;

public final class BitmapUtils {
	
	/**
	 * Blend two colors using the specified factor
	 * 
	 * @param primary The first color to blend
	 * @param secondary The second color to blend
	 * @param factor The blending factor applied to the primary color
	 * 
	 * @return A blended color.
	 */
	public static int blendColors(int primary, int secondary, float factor) {
		
	    // The factor is clamped to 0..1. A value of 1 gives the primary color, and 0 gives the
	    // secondary.
	    factor = Math.max(0f, Math.min(1f, factor));
	    
	    float ifactor = 1f - factor;
	    float ir1 = ((primary & 0xFF));
	    float ig1 = ((primary & 0xFF00) >> 8);
	    float ib1 = ((primary & 0xFF0000) >> 16);
	    float ia1 = ((primary & 0xFF000000) >>> 24);
	    float ir2 = ((secondary & 0xFF));
	    float ig2 = ((secondary & 0xFF00) >> 8);
	    float ib2 = ((secondary & 0xFF0000) >> 16);
	    float ia2 = ((secondary & 0xFF000000) >>> 24);
	    
	    // Each channel is mixed and written back at the bit position it was read from. For
	    // example, channel values 200 and 100 at factor 0.25 give 200*0.25 + 100*0.75 = 125.
	    int mb = ((int) (ib1 * factor + ib2 * ifactor)) & 0xFF;
	    int mg = ((int) (ig1 * factor + ig2 * ifactor)) & 0xFF;
	    int mr = ((int) (ir1 * factor + ir2 * ifactor)) & 0xFF;
	    int ma = ((int) (ia1 * factor + ia2 * ifactor)) & 0xFF;
	    
	    return (((ma << 24)))|mb<<16|mg<<8|mr;
	}

	/**
	 * Determines if the image represented by the media transfer is decodable
	 * 
	 * @param storage The storage engine which contains the image.
	 * @param transfer The media transfer which represents the image.
	 * @return true if the image can be decoded, false otherwise.
	 */
	private static HashMap<String, Boolean> decodableCache = new HashMap<String, Boolean>(); 
	/**
	 * Only results from completed decodes are cached, keyed by remote URL, and entries are never
	 * removed. Early false returns are not cached and are retried on the next call.
	 */
	public static boolean isDecodableImage(LocalStorage storage, MediaTransfer transfer) {
		
		if (transfer == null) {
			return false;
		}
		
		String remoteUrl = transfer.getRemoteUrl();
		
		if(storage == null || remoteUrl == null) {
			return false;
		}
		
		if(decodableCache.containsKey(remoteUrl))
			return decodableCache.get(remoteUrl).booleanValue();
		
		File path = storage.getFile(remoteUrl, false);

		if (path == null) {
			
			return false;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// This bounds-only pass reads the header without allocating pixels. An unreadable file
		// leaves outWidth and outHeight at -1.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path.getAbsolutePath(), options);
		
		if (options.mCancel == true || options.outWidth == -1 || options.outHeight == -1) {
			
			return false;
		}

		options.inSampleSize = CameraUtils.calculateSampleSize(options, 10, 400);
		options.inJustDecodeBounds = false;
		options.inDither = false;

		Bitmap bitmap = BitmapFactory.decodeFile(path.getAbsolutePath(), options);
		
		boolean isValidBitmap = isValidBitmap(bitmap);
		
		decodableCache.put(remoteUrl, isValidBitmap);
		
		return isValidBitmap;
	}

	/**
	 * @param bitmap
	 */
	public static boolean isValidBitmap(Bitmap bitmap) {
		
		if (bitmap == null) {
		
			return false;
		}

		// The bitmap is checked after being downscaled to 10x10.
		return BitmapEffects.isValid(BitmapEffects.downscale(bitmap, 10, 10));
	}
}
