/*
 * Factory returning the TemporaryBanChallenge held by ChallengeViewModule. Each get() hands back
 * the module's single instance, which is already registered as a connection handler. A null from
 * the module is reported as a NullPointerException.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.challenge.TemporaryBanChallenge;

public final class ChallengeViewFactory implements Factory<TemporaryBanChallenge> {
  private final ChallengeViewModule module;

  @Override
  public TemporaryBanChallenge get() {
    TemporaryBanChallenge ptr = module.provideChallengeView();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private ChallengeViewFactory(ChallengeViewModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<TemporaryBanChallenge> create(ChallengeViewModule module) {
    return new ChallengeViewFactory(module);
  }
}
