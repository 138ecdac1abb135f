package com.fenterex.view.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view that stands for a tab in a tab strip.
 */
public interface TabProvider {
    /**
     * position is the tab's index; the view is made for container.
     */
    View createTabView(int position, ViewGroup container);
}
