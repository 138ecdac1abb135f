package lynx.plus.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenterex.media.MediaTrayTab;
import com.fenterex.tabs.TabContent;
import com.fenterex.view.adapters.GifFragmentPagerAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.List;
import java.util.UUID;

import kik.core.account.AttachmentStore;
import kik.core.group.content.MessageContent;
import lynx.plus.R;
import lynx.plus.chat.dialog.GifFeaturedPresenter;
import lynx.plus.chat.fragment.ChatEvent;
import lynx.plus.gifs.GifConstants;
import lynx.plus.gifs.model.GifItem;
import lynx.plus.gifs.view.GifFeaturedResultsViewImpl;
import lynx.plus.gifs.view.GifFeaturedView;
import lynx.plus.stubs.GifSearchService;
import lynx.plus.util.ContentUtil;

/**
 * The GIF widget, the GIF tab of the chat's media tray: a page for each GifTab under a strip of
 * their names. Each page is a GifWidgetFragment of its tab: trending GIFs, or the featured sets,
 * where a set tapped shows its GIFs under its title until the title bar's back button. A GIF
 * tapped goes, as a content message, to the store the tray gave the widget.
 */
public class GifWidgetFragment extends Fragment implements TabContent, MediaTrayTab, ObservableScrollViewCallbacks {
    private static final String ARG_TAB = "tab";

    private AttachmentStore store;
    // The widget's.
    private GifFragmentPagerAdapter pages;
    private ViewPager pager;
    private View tabStrip;
    // A page's.
    private GifTab tab;
    GifFeaturedView results;

    /**
     * The page of the tab.
     */
    public static GifWidgetFragment forTab(GifTab tab) {
        GifWidgetFragment page = new GifWidgetFragment();
        Bundle args = new Bundle();
        // The tab is stored by enum name so a recreated page restores it; renaming a constant
        // breaks restored pages.
        args.putString(ARG_TAB, tab.name());
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One class plays two roles: with a tab argument it builds a page, and without one it
        // builds the widget with its pager.
        String tabName = getArguments() == null ? null : getArguments().getString(ARG_TAB);
        if (tabName != null) {
            tab = GifTab.valueOf(tabName);
            return createPage();
        }
        View root = inflater.inflate(R.layout.gif_widget, container, false);
        tabStrip = root.findViewById(R.id.gif_widget_tabs);
        pager = (ViewPager) root.findViewById(R.id.gif_widget_pager);
        pages = new GifFragmentPagerAdapter(getChildFragmentManager());
        for (final GifTab each : GifTab.values()) {
            // Pages are added in enum order, matching fromPosition and the ordinals used by the
            // tab names below.
            pages.putFragment(each, forTab(each));
            TextView name = (TextView) inflater.inflate(R.layout.gif_widget_tab, (LinearLayout) tabStrip, false);
            name.setText(each.getTitle());
            name.setOnClickListener(view -> pager.setCurrentItem(each.ordinal()));
            ((LinearLayout) tabStrip).addView(name);
        }
        pager.setAdapter(pages);
        return root;
    }

    private View createPage() {
        GifFeaturedResultsViewImpl view = new GifFeaturedResultsViewImpl(getContext());
        results = view;
        results.setPresenter(new GifFeaturedPresenter());
        // The title bar's back button brings the page's first results back.
        results.setListener(this::showTab);
        results.setBindings(new Bindings(this::onItemClicked));
        // A page's scrolling reaches the widget, which hides or shows the strip.
        if (getParentFragment() instanceof ObservableScrollViewCallbacks) {
            results.setScrollCallbacks((ObservableScrollViewCallbacks) getParentFragment());
        }
        showTab();
        results.show();
        return view;
    }

    /**
     * The page's first results: the trending GIFs, or the featured sets.
     */
    void showTab() {
        GifSearchService service = GifSearchService.getInstance();
        show(null, tab == GifTab.TRENDING ? service.trending() : service.featured());
    }

    private void show(String title, List<GifItem> items) {
        results.setTitle(title);
        // Only the untitled first results are compact.
        results.setCompact(title == null);
        results.setResults(items);
        results.scrollToTop();
    }

    private void onItemClicked(GifItem item) {
        // A tagged item is a featured set, which shows its search results. Any other item is a GIF
        // to send. Sending goes through the parent, since the tray hands its store to the widget,
        // not to the pages.
        if (item.getTag() != null) {
            show(item.getTitle(), GifSearchService.getInstance().search(item.getTag()));
        } else {
            ((GifWidgetFragment) getParentFragment()).pick(item);
        }
    }

    /**
     * The GIF goes to the chat as a content message.
     */
    private void pick(GifItem gif) {
        // Nothing is sent until the tray has given the widget a store.
        if (store == null) {
            return;
        }
        MessageContent content = new MessageContent();
        // A fresh random id per message, so the same GIF sent twice makes two distinct contents.
        content.setAttribute("id", UUID.randomUUID().toString());
        content.setAttribute("gif-key", gif.getId());
        content.setAttribute(GifConstants.GIF_URL_KEY, gif.getUrl(GifConstants.PLACEHOLDER));
        // The NanoWebM URL is stored as the fallback next to the main GIF URL.
        content.setAttribute(GifConstants.FALLBACK_URL_KEY, gif.getUrl(GifItem.Format.NanoWebM));
        content.setAttribute(ContentUtil.APP_NAME, getString(R.string.gif_app_name));
        content.setAttribute("title", gif.getTitle());
        store.store(content);
    }

    @Override
    public void onAttachmentStore(AttachmentStore store) {
        this.store = store;
    }

    /**
     * The tray closed: the pages go back to their first results.
     */
    @Override
    public void onClear() {
        // Before the widget's view is created, clearing does nothing.
        if (pages == null) {
            return;
        }
        for (int i = 0; i < pages.getCount(); i++) {
            GifWidgetFragment page = pages.getFragment(i);
            // Pages whose view was never created have no results and are skipped.
            if (page.results != null) {
                page.showTab();
            }
        }
        pager.setCurrentItem(0);
    }

    @Override
    public void onChatEvent(ChatEvent event) {
    }

    /**
     * Scrolling down the GIFs takes the strip of pages away; scrolling up brings it back.
     */
    @Override
    public void onScrollChanged(int dy, boolean firstScroll, boolean dragging) {
        // A dy of 0 changes nothing. tabStrip belongs to the widget, so this is meant to be called
        // on the widget, not on a page.
        if (dy != 0) {
            tabStrip.setVisibility(dy > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
