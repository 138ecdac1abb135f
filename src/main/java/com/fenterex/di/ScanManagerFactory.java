/*
 * Factory returning the ScanManager that ScanManagerModule built in its constructor, so each get()
 * yields the same instance. A null from the module is turned into a NullPointerException.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.scan.ScanManager;

public final class ScanManagerFactory implements Factory<ScanManager> {
  private final ScanManagerModule module;

  @Override
  public ScanManager get() {
    ScanManager ptr = module.provideScanManager();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private ScanManagerFactory(ScanManagerModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<ScanManager> create(ScanManagerModule module) {
    return new ScanManagerFactory(module);
  }
}
