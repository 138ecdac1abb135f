package com.fenterex.tabs;

/**
 * A fragment that can be the content of a tab.
 */
public interface TabContent {
}
