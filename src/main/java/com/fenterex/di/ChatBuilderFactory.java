/*
 * Factory for CountryCodeController that builds a new CountryCodeControllerImpl, with no
 * arguments, on every get(), so callers never share an instance through it. Because the
 * constructor is private, instances come only from create().
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.chat.dialog.CountryCodeController;
import lynx.plus.chat.dialog.CountryCodeControllerImpl;

public final class ChatBuilderFactory implements Factory<CountryCodeController> {
  private final EmptyModule module;

  @Override
  public CountryCodeController get() {
    CountryCodeController ptr = new CountryCodeControllerImpl();
    return ptr;
  }

  private ChatBuilderFactory(EmptyModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<CountryCodeController> create(EmptyModule module) {
    return new ChatBuilderFactory(module);
  }
}
