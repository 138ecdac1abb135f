package com.fenterex.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import kik.core.interfaces.PreferenceStore;
import lynx.plus.chat.view.EmptyConversationsLayoutResolver;

public final class ViewFactory implements Factory<EmptyConversationsLayoutResolver> {
  private final EmptyModule3 module;
  private final Provider<PreferenceStore> sessionProvider;

  @Override
  public EmptyConversationsLayoutResolver get() {
    // A new resolver per call, with the PreferenceStore provider resolved each time; the
    // EmptyModule3 takes no part.
    EmptyConversationsLayoutResolver ptr = new EmptyConversationsLayoutResolver(sessionProvider.get());
    return ptr;
  }

  private ViewFactory(EmptyModule3 module, Provider<PreferenceStore> sessionProvider) {
    assert module != null;
    this.module = module;
    // Asserts run only with assertions enabled; otherwise a null provider fails at get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static Factory<EmptyConversationsLayoutResolver> create(EmptyModule3 module, Provider<PreferenceStore> sessionProvider) {
    return new ViewFactory(module, sessionProvider);
  }
}
