/*
 * Builds one LocalFileStorage from an account number, a file directory and a cache directory when
 * the module is created, then returns that same instance as the CacheStore from every
 * provideAccountStore call.
 */
package com.fenterex.di;

import java.io.File;

import kik.core.LocalFileStorage;
import kik.core.interfaces.CacheStore;

/**
 * This module provides {@link CacheStore}.
 */
public final class AccountModule {

    private final CacheStore accountStore;

    public AccountModule(String number, File fileDir, File cache) {
        accountStore = new LocalFileStorage(number, fileDir, cache);
    }

    public final CacheStore provideAccountStore() {
        return accountStore;
    }
}
