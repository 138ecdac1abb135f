/*
 * Pages one GifWidgetFragment per GifTab value, stored in a map keyed by tab. putFragment stores a
 * fragment and refreshes the pager. getItem and getFragment turn a position into a tab with
 * GifTab.fromPosition and return null for any tab that has no stored fragment yet.
 */
package com.fenterex.view.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

import lynx.plus.widget.GifTab;
import lynx.plus.widget.GifWidgetFragment;

public class GifFragmentPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Holds at most one fragment per tab. Putting a fragment for the same tab again replaces the
     * earlier one.
     */
    private Map<GifTab, GifWidgetFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public GifFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new HashMap<>();
    }

    @Override
    public int getCount() {
        return GifTab.values().length;
    }

    public final GifWidgetFragment getFragment(int pos) {
        return this.fragments.get(GifTab.fromPosition(pos));
    }

    @Override
    public int getItemPosition(Object object) {
        // The pager drops every page on notifyDataSetChanged, so
        // fragments put later replace the ones shown.
        return POSITION_NONE;
    }

    public final void putFragment(GifTab tab, GifWidgetFragment fragment) {
        this.fragments.put(tab, fragment);
        notifyDataSetChanged();
    }

    public final void destroyFragments() {
        // Only onDestroyView is called on each stored fragment; the map keeps every fragment.
        for (Fragment fragment : this.fragments.values()) {
            fragment.onDestroyView();
        }
    }
}
