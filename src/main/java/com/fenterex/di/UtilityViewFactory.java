/*
 * Factory returning the UtilityView built once in UtilityViewModule's constructor, so every get()
 * shares that instance. A null result from the module raises a NullPointerException with a fixed
 * message.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.util.UtilityView;

public final class UtilityViewFactory implements Factory<UtilityView> {
  private final UtilityViewModule module;

  @Override
  public UtilityView get() {
    UtilityView ptr = module.provideUtilityView();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private UtilityViewFactory(UtilityViewModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<UtilityView> create(UtilityViewModule module) {
    return new UtilityViewFactory(module);
  }
}
