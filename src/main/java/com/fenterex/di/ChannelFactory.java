/*
 * Factory that returns the Channel built once by ChannelModule, so each get() yields that same
 * instance. A null result from the module is converted into a NullPointerException with a fixed
 * message.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import kik.core.channel.Channel;

public final class ChannelFactory implements Factory<Channel> {
  private final ChannelModule module;

  @Override
  public Channel get() {
    Channel ptr = module.provideChannel();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private ChannelFactory(ChannelModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Channel> create(ChannelModule module) {
    return new ChannelFactory(module);
  }
}
