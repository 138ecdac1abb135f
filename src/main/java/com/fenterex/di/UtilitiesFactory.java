/*
 * Factory that returns the ImageLoader held by UtilModule. If the module was given null, each
 * get() throws a NullPointerException instead of passing null on to callers.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.util.ImageLoader;

public final class UtilitiesFactory implements Factory<ImageLoader> {
  private final UtilModule module;

  @Override
  public ImageLoader get() {
    ImageLoader ptr = module.provideUtilities();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private UtilitiesFactory(UtilModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<ImageLoader> create(UtilModule module) {
    return new UtilitiesFactory(module);
  }
}
