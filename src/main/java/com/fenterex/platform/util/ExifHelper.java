package com.fenterex.platform.util;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the orientation a photo file records in its EXIF data.
 */
public final class ExifHelper {

    private ExifHelper() {
    }

    /**
     * The clockwise rotation, in degrees, that shows the photo upright; 0 when the file records
     * none or cannot be read.
     */
    public static float getOrientation(String path) {
        try {
            // A file without the tag counts as normal. Mirrored and transposed orientations fall
            // to the default, so only plain rotations are reported.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives 0, the same as an upright photo.
            return 0;
        }
    }
}
