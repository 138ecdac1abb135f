package com.fenterex.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.account.SettingsStore;
import lynx.plus.chat.view.EmptyConversationsLayoutResolver;

public final class ViewFactory implements Factory<EmptyConversationsLayoutResolver> {
  private final EmptyModule3 module;
  private final Provider<SettingsStore> sessionProvider;

  @Override
  public EmptyConversationsLayoutResolver get() {
    // A new resolver per call, with the SettingsStore provider resolved each time; the
    // EmptyModule3 takes no part.
    EmptyConversationsLayoutResolver ptr = new EmptyConversationsLayoutResolver(sessionProvider.get());
    return ptr;
  }

  private ViewFactory(EmptyModule3 module, Provider<SettingsStore> sessionProvider) {
    assert module != null;
    this.module = module;
    // Asserts run only with assertions enabled; otherwise a null provider fails at get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static Factory<EmptyConversationsLayoutResolver> create(EmptyModule3 module, Provider<SettingsStore> sessionProvider) {
    return new ViewFactory(module, sessionProvider);
  }
}
