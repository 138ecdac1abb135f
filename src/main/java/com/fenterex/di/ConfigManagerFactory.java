/*
 * Factory handing out the LynxConfig that ConfigModule built in its constructor, so all get()
 * calls share one instance. A null from the module triggers a NullPointerException with a fixed
 * message.
 */
package com.fenterex.di;

import com.lynx.plus.config.LynxConfig;

import dagger.internal.Factory;

public final class ConfigManagerFactory implements Factory<LynxConfig> {
  private final ConfigModule module;

  @Override
  public LynxConfig get() {
    LynxConfig ptr = module.provideConfigManager();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private ConfigManagerFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<LynxConfig> create(ConfigModule module) {
    return new ConfigManagerFactory(module);
  }
}
