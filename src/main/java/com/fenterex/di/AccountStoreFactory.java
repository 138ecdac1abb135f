/*
 * Dagger-style Factory that hands out the CacheStore held by an AccountModule, so every get()
 * returns the single object the module built. A null result from the module is turned into a
 * NullPointerException instead of being passed on to callers.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import kik.core.interfaces.CacheStore;

public final class AccountStoreFactory implements Factory<CacheStore> {
  private final AccountModule module;

  @Override
  public CacheStore get() {
    CacheStore ptr = module.provideAccountStore();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private AccountStoreFactory(AccountModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<CacheStore> create(AccountModule module) {
    return new AccountStoreFactory(module);
  }
}
