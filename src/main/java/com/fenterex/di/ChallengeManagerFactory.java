/*
 * Factory handing out the OnDemandCaptchaManager that ChallengeModule built in its constructor, so
 * every get() returns that same instance. A null from the module raises a NullPointerException
 * instead of being returned.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.challenge.OnDemandCaptchaManager;

public final class ChallengeManagerFactory implements Factory<OnDemandCaptchaManager> {
  private final ChallengeModule module;

  @Override
  public OnDemandCaptchaManager get() {
    OnDemandCaptchaManager ptr = module.provideChallengeManager();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private ChallengeManagerFactory(ChallengeModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<OnDemandCaptchaManager> create(ChallengeModule module) {
    return new ChallengeManagerFactory(module);
  }
}
