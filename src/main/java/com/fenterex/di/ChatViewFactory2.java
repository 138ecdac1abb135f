/*
 * Factory that returns the BubbleColorScheme created once in ChatViewModule's constructor. Every
 * get() hands back that same object and throws a NullPointerException if the module ever returns
 * null.
 */
package com.fenterex.di;

import dagger.internal.Factory;

import lynx.plus.chat.theme.BubbleColorScheme;

public final class ChatViewFactory2 implements Factory<BubbleColorScheme> {
  private final ChatViewModule module;

  @Override
  public BubbleColorScheme get() {
    BubbleColorScheme ptr = module.provideChatView();
    if(ptr == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ptr;
  }

  private ChatViewFactory2(ChatViewModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<BubbleColorScheme> create(ChatViewModule module) {
    return new ChatViewFactory2(module);
  }
}
