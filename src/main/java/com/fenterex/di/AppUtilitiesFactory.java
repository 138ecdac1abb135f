/*
 * Factory for AppUtilities that hands each get() on to AppUtilitiesModule.provideAppUtilities and
 * throws a NullPointerException if that returns null. Java asserts check the module only when
 * assertions are enabled.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.util.AppUtilities;

public final class AppUtilitiesFactory implements Factory<AppUtilities> {
  private final AppUtilitiesModule module;

  @Override
  public AppUtilities get() {
    AppUtilities ptr = module.provideAppUtilities();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private AppUtilitiesFactory(AppUtilitiesModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<AppUtilities> create(AppUtilitiesModule module) {
    return new AppUtilitiesFactory(module);
  }
}
