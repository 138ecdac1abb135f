/*
 * Supplies an EmptyConversationsLayoutResolver backed by the settings store. The result is never
 * null, since it comes straight from a constructor call, and create() is the only way to build the
 * factory.
 */
package com.fenterex.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.account.SettingsStore;
import lynx.plus.chat.view.EmptyConversationsLayoutResolver;

public final class ViewFactory implements Factory<EmptyConversationsLayoutResolver> {
  private final EmptyModule3 module;
  private final Provider<SettingsStore> settingsProvider;

  @Override
  public EmptyConversationsLayoutResolver get() {
    // A new resolver per call, with the SettingsStore provider resolved each time; the
    // EmptyModule3 takes no part.
    EmptyConversationsLayoutResolver ptr = new EmptyConversationsLayoutResolver(settingsProvider.get());
    return ptr;
  }

  /**
   * The asserts check only when Java assertions are enabled. Otherwise a null settings provider is
   * stored, and get() then throws a NullPointerException when it calls it.
   */
  private ViewFactory(EmptyModule3 module, Provider<SettingsStore> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<EmptyConversationsLayoutResolver> create(EmptyModule3 module, Provider<SettingsStore> settingsProvider) {
    return new ViewFactory(module, settingsProvider);
  }
}
