/*
 * Supplies the media tray's pager pages and their icon tab views. Three stores stay in step:
 * titles and icons are lists indexed by position, and fragmentsByTitle maps each title to its
 * fragment in the same insertion order. getItem and createTabView both go from a position to a
 * title. setContext must be called before createTabView, because the inflater is set only there.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.fenterex.tabs.TabContent;
import com.fenterex.util.AutomationUtils;

import lynx.plus.R;
import lynx.plus.widget.TabIconImageView;

public class MediaTrayTabAdapter extends FragmentPagerAdapter implements TabProvider
{
    private ArrayList<Integer> icons;
    private LayoutInflater inflater;
    private LinkedHashMap<String, Fragment> fragmentsByTitle;
    private ArrayList<String> titles;

    public MediaTrayTabAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentsByTitle = new LinkedHashMap<>();
        this.titles = new ArrayList<>();
        this.icons = new ArrayList<>();
    }

    public final void setContext(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public final <T extends Fragment & TabContent> void addTab(String title, int icon, T fragment) {
        // A repeated title is ignored entirely, so the first fragment and icon for that title
        // stay, and all three stores keep the same size.
        if (!this.fragmentsByTitle.containsKey(title)) {
            this.icons.add(icon);
            this.titles.add(title);
            this.fragmentsByTitle.put(title, fragment);
        }
    }

    @Override
    public Fragment getItem(int i) {
        // An index at or beyond the tab count throws from the list.
        return this.fragmentsByTitle.get(this.titles.get(i));
    }

    public final String getTitle(int position) {
        // Unlike getItem, a position past the end gives null here; a negative one still throws.
        return position < this.titles.size() ? this.titles.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return this.fragmentsByTitle.size();
    }

    @Override
    public final View createTabView(int position, ViewGroup container) {
        TabIconImageView imageView = (TabIconImageView) this.inflater.inflate(R.layout.media_tray_tab_item, container, false);
        imageView.setImageResource(this.icons.get(position).intValue());
        // The automation id includes the upper-cased title; for example, a title of Gifs gives
        // AUTOMATION_MEDIA_TRAY_GIFS_TAB.
        AutomationUtils.setAutomationId(imageView, "AUTOMATION_MEDIA_TRAY_" + this.titles.get(position).toUpperCase() + "_TAB");
        return imageView;
    }

    public final void clearTabs() {
        // The fragment map, titles and icons are all emptied together.
        this.fragmentsByTitle.clear();
        this.titles.clear();
        this.icons.clear();
    }
}
