/*
 * Supplies ChallengeService objects, as PhoneVerificationChallenge instances, to whoever holds
 * this Factory. The constructor is private, so create() is the only way to build one. The username
 * is read when get() runs, not when create() runs, so each call sees whatever getUsername()
 * returns at that moment.
 */
package com.fenterex.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.account.ConnectionStore;
import lynx.plus.challenge.ChallengeService;
import lynx.plus.challenge.PhoneVerificationChallenge;
import lynx.plus.chat.KikApplication;

public final class ChallengeFactory implements Factory<ChallengeService> {
  private final EmptyModule module;
  private final Provider<ConnectionStore> connectionProvider;

  @Override
  public ChallengeService get() {
    // New PhoneVerificationChallenge per call. Only the ConnectionStore is injected; the
    // username is read from the static KikApplication.getInstance() each time.
    ChallengeService ptr = new PhoneVerificationChallenge(connectionProvider.get(), KikApplication.getInstance().getUsername());
    return ptr;
  }

  /**
   * Asserts run only when Java assertions are enabled; with them off, a null provider is stored
   * and fails at the first get().
   */
  private ChallengeFactory(EmptyModule module, Provider<ConnectionStore> connectionProvider) {
    assert module != null;
    this.module = module;
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
  }

  public static Factory<ChallengeService> create(EmptyModule module, Provider<ConnectionStore> connectionProvider) {
    return new ChallengeFactory(module, connectionProvider);
  }
}
