/*
 * Factory that asks AndroidStorageModule for a Storage on each get(). Because provideStorage
 * constructs a new AndroidStorage every time, each call yields a fresh object, which is returned
 * with no null check.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import kik.core.interfaces.Storage;

public final class AndroidStorageFactory implements Factory<Storage> {
  private final AndroidStorageModule module;

  @Override
  public Storage get() {
    Storage ptr = module.provideStorage();
    return ptr;
  }

  private AndroidStorageFactory(AndroidStorageModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Storage> create(AndroidStorageModule module) {
    return new AndroidStorageFactory(module);
  }
}
