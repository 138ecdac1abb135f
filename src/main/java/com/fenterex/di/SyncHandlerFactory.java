/*
 * Factory that builds a new SyncHandlerImpl on each get() from a connection store, typed cache and
 * settings store pulled fresh from their providers. No handler is kept between calls, and create()
 * is the only way to build the factory.
 */
package com.fenterex.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.storage.TypedCache;
import kik.core.account.ConnectionStore;
import kik.core.account.SettingsStore;
import kik.core.interfaces.SyncHandler;
import kik.core.service.SyncHandlerImpl;

public final class SyncHandlerFactory implements Factory<SyncHandler> {
  private final CoreServiceModule module;
  private final Provider<ConnectionStore> connectionProvider;
  private final Provider<TypedCache> typedCacheProvider;
  private final Provider<SettingsStore> settingsProvider;

  @Override
  public SyncHandler get() {
    // Arguments are evaluated left to right, so providers are queried in the order connection,
    // typed cache, settings. If one throws, the later ones are not called and no handler is built.
    SyncHandler ptr = new SyncHandlerImpl(connectionProvider.get(), typedCacheProvider.get(), settingsProvider.get());
    return ptr;
  }

  /**
   * Asserts run only when Java assertions are enabled. Otherwise a null provider is kept and fails
   * with a NullPointerException at the first get().
   */
  private SyncHandlerFactory(CoreServiceModule module, Provider<ConnectionStore> connectionProvider, Provider<TypedCache> typedCacheProvider, Provider<SettingsStore> settingsProvider) {
    assert module != null;
    this.module = module;
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
    assert typedCacheProvider != null;
    this.typedCacheProvider = typedCacheProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<SyncHandler> create(CoreServiceModule module, Provider<ConnectionStore> connectionProvider, Provider<TypedCache> typedCacheProvider, Provider<SettingsStore> settingsProvider) {
    return new SyncHandlerFactory(module, connectionProvider, typedCacheProvider, settingsProvider);
  }
}
