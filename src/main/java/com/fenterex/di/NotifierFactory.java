/*
 * Factory that returns the Notifier stored in NotificationModule. If the module was built with a
 * null Notifier, every get() throws a NullPointerException rather than handing out null.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.chat.notification.Notifier;

public final class NotifierFactory implements Factory<Notifier> {
  private final NotificationModule module;

  @Override
  public Notifier get() {
    Notifier ptr = module.provideNotifier();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private NotifierFactory(NotificationModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Notifier> create(NotificationModule module) {
    return new NotifierFactory(module);
  }
}
