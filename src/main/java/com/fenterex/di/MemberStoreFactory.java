/*
 * Factory that returns the SessionManager held by MemberModule on every get(). If the module was
 * constructed with null, get() throws a NullPointerException instead of returning null.
 */
package com.fenterex.di;

import com.fenterex.session.SessionManager;

import dagger.internal.Factory;

public final class MemberStoreFactory implements Factory<SessionManager> {
  private final MemberModule module;

  @Override
  public SessionManager get() {
    SessionManager ptr = module.provideMemberStore();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private MemberStoreFactory(MemberModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SessionManager> create(MemberModule module) {
    return new MemberStoreFactory(module);
  }
}
