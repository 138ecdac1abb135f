/*
 * Factory that calls ScanModule.provideScanStore on every get(), so each call yields a new
 * GroupSearchRepository. The result is returned without a null check.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import kik.core.groupsearch.GroupSearchSource;

public final class ScanStoreFactory implements Factory<GroupSearchSource> {
  private final ScanModule module;

  @Override
  public GroupSearchSource get() {
    GroupSearchSource ptr = module.provideScanStore();
    return ptr;
  }

  private ScanStoreFactory(ScanModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<GroupSearchSource> create(ScanModule module) {
    return new ScanStoreFactory(module);
  }
}
