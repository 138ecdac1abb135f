/*
 * Factory for CameraController that builds a new CameraControllerImpl on each get() from four
 * values pulled fresh from their providers: analytics tracker, local storage, session manager and
 * account store. No controller is retained between calls, so each caller receives its own.
 */
package com.fenterex.di;

import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.account.AccountStore;
import kik.core.account.LocalStorage;
import lynx.plus.chat.dialog.CameraController;
import lynx.plus.chat.dialog.CameraControllerImpl;

public final class ChatSyncFactory implements Factory<CameraController> {
  private final EmptyModule2 module;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<LocalStorage> localStorageProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<AccountStore> accountProvider;

  @Override
  public CameraController get() {
    // Arguments are evaluated left to right, so the providers are queried in this order. An
    // exception from any provider stops construction and propagates out of get().
    CameraController ptr = new CameraControllerImpl(analyticsProvider.get(), localStorageProvider.get(), sessionManagerProvider.get(), accountProvider.get());
    return ptr;
  }

  /**
   * Asserts check the module and each provider only when Java assertions are enabled. Otherwise a
   * null provider is stored and shows up as a NullPointerException at the first get().
   */
  private ChatSyncFactory(EmptyModule2 module, Provider<AnalyticsTracker> analyticsProvider, Provider<LocalStorage> localStorageProvider, Provider<SessionManager> sessionManagerProvider, Provider<AccountStore> accountProvider) {
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  /**
   * The constructor is private, so this static method is the only way to obtain the factory.
   */
  public static Factory<CameraController> create(EmptyModule2 module, Provider<AnalyticsTracker> analyticsProvider, Provider<LocalStorage> localStorageProvider, Provider<SessionManager> sessionManagerProvider, Provider<AccountStore> accountProvider) {
    return new ChatSyncFactory(module, analyticsProvider, localStorageProvider, sessionManagerProvider, accountProvider);
  }
}
