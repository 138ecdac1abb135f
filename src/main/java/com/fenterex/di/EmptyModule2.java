package com.fenterex.di;

/**
 * This module holds no state; its factories create their objects directly.
 */
public final class EmptyModule2 { }
