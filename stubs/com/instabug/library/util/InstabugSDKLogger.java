package com.instabug.library.util;

import android.util.Log;

/**
 * Stand-in for the Instabug SDK's logger: logs under the caller's class name.
 */
public final class InstabugSDKLogger {

    private InstabugSDKLogger() {
    }

    public static void d(Object tag, String message) {
        Log.d(tag.getClass().getSimpleName(), message);
    }

    public static void e(Object tag, String message, Throwable error) {
        Log.e(tag.getClass().getSimpleName(), message, error);
    }
}
