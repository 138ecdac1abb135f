/*
 * Factory for PhoneNumberPresenter that creates a new PhoneNumberPresenterImpl, with no arguments,
 * on each get(), so every caller receives its own presenter. Because the constructor is private,
 * instances are only obtainable through create().
 */
package com.fenterex.di;

import lynx.plus.chat.dialog.PhoneNumberPresenter;
import lynx.plus.chat.dialog.PhoneNumberPresenterImpl;

import dagger.internal.Factory;

public final class ChatViewFactory implements Factory<PhoneNumberPresenter> {
  private final EmptyModule module;

  @Override
  public PhoneNumberPresenter get() {
    PhoneNumberPresenter ptr = new PhoneNumberPresenterImpl();
    return ptr;
  }

  private ChatViewFactory(EmptyModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<PhoneNumberPresenter> create(EmptyModule module) {
    return new ChatViewFactory(module);
  }
}
