package com.fenterex.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.storage.TypedCache;
import kik.core.account.ConnectionStore;
import kik.core.account.SettingsStore;
import kik.core.interfaces.SyncHandler;
import kik.core.service.SyncHandlerImpl;

/**
 * Builds SyncHandlerImpl directly; the CoreServiceModule is held but plays no part in get().
 */
public final class SyncHandlerFactory implements Factory<SyncHandler> {
  private final CoreServiceModule module;
  private final Provider<ConnectionStore> messageProvider;
  private final Provider<TypedCache> syncProvider;
  private final Provider<SettingsStore> sessionProvider;

  @Override
  public SyncHandler get() {
    // Each call resolves all three providers, left to right, and returns a new handler; nothing is
    // cached.
    SyncHandler ptr = new SyncHandlerImpl(messageProvider.get(), syncProvider.get(), sessionProvider.get());
    return ptr;
  }

  private SyncHandlerFactory(CoreServiceModule module, Provider<ConnectionStore> messageProvider, Provider<TypedCache> syncProvider, Provider<SettingsStore> sessionProvider) {
    assert module != null;
    this.module = module;
    // These asserts run only with assertions enabled; without them a null provider is stored and
    // fails at get().
    assert messageProvider != null;
    this.messageProvider = messageProvider;
    assert syncProvider != null;
    this.syncProvider = syncProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static Factory<SyncHandler> create(CoreServiceModule module, Provider<ConnectionStore> messageProvider, Provider<TypedCache> syncProvider, Provider<SettingsStore> sessionProvider) {
    return new SyncHandlerFactory(module, messageProvider, syncProvider, sessionProvider);
  }
}
