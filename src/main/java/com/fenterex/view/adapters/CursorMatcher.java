/*
 * Declares a readiness check and a per-row match test against a Cursor.
 */
package com.fenterex.view.adapters;

import android.database.Cursor;

public interface CursorMatcher {
    boolean isReady();
    boolean matches(Cursor cursor);
}
