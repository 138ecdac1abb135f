/*
 * Stores account strings in the private "lynx.account" preferences file: reads return the stored
 * value or null, while writes and clear take effect in memory at once and are saved to disk in the
 * background.
 */
package com.fenterex.storage;

import android.content.Context;
import android.content.SharedPreferences;

import kik.core.account.LocalStorage;
import kik.core.interfaces.Storage;

/**
 * The account storage kept in the app's private shared preferences ("lynx.account").
 */
public final class AndroidStorage implements Storage {
    private final SharedPreferences preferences;
    private final LocalStorage localStorage;

    public AndroidStorage(Context context, LocalStorage localStorage) {
        this.preferences = context.getSharedPreferences("lynx.account", Context.MODE_PRIVATE);
        this.localStorage = localStorage;
    }

    @Override
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void putString(String key, String value) {
        // apply reports no failure; a read made right after it sees the new value from memory.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
