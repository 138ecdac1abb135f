/*
 * Factory that returns the ViewManager built once in ViewModule's constructor, so each get()
 * yields that same object. A null from the module turns into a NullPointerException.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.util.ViewManager;

public final class ViewManagerFactory implements Factory<ViewManager> {
  private final ViewModule module;

  @Override
  public ViewManager get() {
    ViewManager ptr = module.provideViewManager();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private ViewManagerFactory(ViewModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<ViewManager> create(ViewModule module) {
    return new ViewManagerFactory(module);
  }
}
