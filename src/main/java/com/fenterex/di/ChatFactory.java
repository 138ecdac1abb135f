/*
 * Factory for EnterCodePresenter that constructs a new PhoneVerificationPresenter, with no
 * arguments, on every get(). No instance is shared between calls, and the result is never null
 * because it comes straight from a constructor.
 */
package com.fenterex.di;

import lynx.plus.chat.dialog.EnterCodePresenter;
import lynx.plus.chat.dialog.PhoneVerificationPresenter;

import dagger.internal.Factory;

public final class ChatFactory implements Factory<EnterCodePresenter> {
  private final EmptyModule module;

  @Override
  public EnterCodePresenter get() {
    EnterCodePresenter ptr = new PhoneVerificationPresenter();
    return ptr;
  }

  private ChatFactory(EmptyModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<EnterCodePresenter> create(EmptyModule module) {
    return new ChatFactory(module);
  }
}
