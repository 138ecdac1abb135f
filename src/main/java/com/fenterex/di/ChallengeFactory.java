package com.fenterex.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.account.ConnectionStore;
import lynx.plus.challenge.ChallengeService;
import lynx.plus.challenge.PhoneVerificationChallenge;
import lynx.plus.chat.KikApplication;

public final class ChallengeFactory implements Factory<ChallengeService> {
  private final EmptyModule module;
  private final Provider<ConnectionStore> sessionProvider;

  @Override
  public ChallengeService get() {
    // New PhoneVerificationChallenge per call. Only the ConnectionStore is injected; the
    // username is read from the static KikApplication.getInstance() each time.
    ChallengeService ptr = new PhoneVerificationChallenge(sessionProvider.get(), KikApplication.getInstance().getUsername());
    return ptr;
  }

  private ChallengeFactory(EmptyModule module, Provider<ConnectionStore> sessionProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static Factory<ChallengeService> create(EmptyModule module, Provider<ConnectionStore> sessionProvider) {
    return new ChallengeFactory(module, sessionProvider);
  }
}
