package com.fenterex.sdkutils;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public final class SdkVersion {

    private SdkVersion() {
    }

    public static boolean isAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * Always the opposite of isAtLeast for the same sdk.
     */
    public static boolean isBefore(int sdk) {
        return Build.VERSION.SDK_INT < sdk;
    }
}
