/*
 * Picks the decoder and quality for a GIF format. Every supported format gets a RelayDecodeTask;
 * only NanoWebM can be put in low quality, which happens on debug builds or low-end devices.
 */
package lynx.plus.gifs.decode;

import com.fenterex.storage.SessionManager;

import lynx.plus.chat.KikApplication;
import lynx.plus.gifs.model.GifItem;
import lynx.plus.util.DeviceUtils;

public final class DecodeTaskFactory {
    public static DecodeTask create(String file, SessionManager clientStorage, GifItem.Format format, int maxSize) {
        boolean debug = DeviceUtils.isDebug();
        boolean isLowEndDevice = KikApplication.isLowEndDevice();

        // WebM and TinyWebM always decode at full quality; any other format throws
        // IllegalArgumentException.
        switch(format) {
            case NanoWebM:
                return new RelayDecodeTask(file, maxSize, clientStorage, debug || (isLowEndDevice && format == GifItem.Format.NanoWebM));
            case WebM:
            case TinyWebM:
                return new RelayDecodeTask(file, maxSize, clientStorage, false);
            default:
                throw new IllegalArgumentException("unsupported decoding type " + format.toString());
        }
    }
}
