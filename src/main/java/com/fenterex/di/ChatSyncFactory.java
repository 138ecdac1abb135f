package com.fenterex.di;

import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.account.AccountStore;
import kik.core.account.LocalStorage;
import lynx.plus.chat.dialog.CameraController;
import lynx.plus.chat.dialog.CameraControllerImpl;

/**
 * Builds CameraControllerImpl directly; the EmptyModule2 is held but not consulted in get().
 */
public final class ChatSyncFactory implements Factory<CameraController> {
  private final EmptyModule2 module;
  private final Provider<AnalyticsTracker> sessionProvider;
  private final Provider<LocalStorage> contactProvider;
  private final Provider<SessionManager> userProvider;
  private final Provider<AccountStore> clientProvider;

  @Override
  public CameraController get() {
    // Each call resolves four providers, left to right (tracker, local storage, session manager,
    // account store), and returns a new controller; nothing is cached.
    CameraController ptr = new CameraControllerImpl(sessionProvider.get(), contactProvider.get(), userProvider.get(), clientProvider.get());
    return ptr;
  }

  private ChatSyncFactory(EmptyModule2 module, Provider<AnalyticsTracker> sessionProvider, Provider<LocalStorage> contactProvider, Provider<SessionManager> userProvider, Provider<AccountStore> clientProvider) {
    // Asserts run only with assertions enabled; without them a null provider is stored and fails
    // at get().
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert contactProvider != null;
    this.contactProvider = contactProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Factory<CameraController> create(EmptyModule2 module, Provider<AnalyticsTracker> sessionProvider, Provider<LocalStorage> contactProvider, Provider<SessionManager> userProvider, Provider<AccountStore> clientProvider) {
    return new ChatSyncFactory(module, sessionProvider, contactProvider, userProvider, clientProvider);
  }
}
