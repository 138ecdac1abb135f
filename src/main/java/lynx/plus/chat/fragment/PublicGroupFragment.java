/*
 * Screen for finding public groups by hashtag: text typed into the filter box starts a
 * GroupSearchTask, and PublicGroupSearchCallback renders the result into the search view and the
 * related-groups adapter. One ListView shows three sections through SearchResultsAdapter: the
 * searched group, suggested terms, and related groups. Suggested terms come from the repository
 * cache or are fetched asynchronously, with a spinner and a retry layout in the list's empty view.
 * searchQuery and groupNameToLink are shared with the callback, and openChatInfo uses the map to
 * turn a clicked name into a group id. onAttach must create searchView before onCreateView wires
 * it up.
 */
package lynx.plus.chat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenterex.cache.ImageCache;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.ui.fragment.FragmentBase;
import com.fenterex.util.TextWatcherAdapter;
import com.fenterex.view.adapters.RelatedGroupsAdapter;
import com.fenterex.view.adapters.SearchResultsAdapter;
import com.fenterex.view.adapters.SearchedGroupAdapter;
import com.fenterex.view.adapters.SuggestedGroupsAdapter;
import com.lynx.plus.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import kik.core.account.FriendStore;
import kik.core.group.GroupInfo;
import kik.core.groupsearch.GroupSearchSource;
import kik.core.util.TextUtils2;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.sdkutils.concurrent.GroupSearchTask;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.HashtagFilter;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.ProgressWheel;
import lynx.plus.widget.PublicGroupSearchView;
import lynx.plus.widget.RobotoEditText;

import com.fenterex.sdkutils.RequestScheduler;

public class PublicGroupFragment extends KikIqFragmentBase {
	/**
	 * Typing searches with this page size, while suggestion taps, retries and the initial hashtag
	 * argument pass 0.
	 */
	static private int pageSize = 500;
    @Inject
    protected GroupSearchSource suggestedGroupsRepository;

    @Inject
    protected FriendStore groupLookup;

    @Inject
    @Named("ContactImageLoader")
    protected ImageCache imageCache;

    @Inject
    protected AnalyticsTracker analytics;

    /**
     * Created in onAttach and wrapped by searchedGroupAdapter, so the searched-group section
     * renders whatever state this view is in.
     */
    protected PublicGroupSearchView searchView;
    @Bind(R.id.public_group_filter_edittext)
    RobotoEditText _filterEditText;

    @Bind(R.id.public_groups_listview)
    ListView _groupList;

    @Bind(R.id.clear_button)
    ImageView _clearButton;

    @Bind(R.id.empty_view_container)
    FrameLayout _emptyViewContainer;

    SearchResultsAdapter allResultsAdapter;
    RelatedGroupsAdapter relatedGroupsAdapter;
    SearchedGroupAdapter searchedGroupAdapter;
    private SuggestedGroupsAdapter suggestedGroupsAdapter;
    private GroupSearchTask groupSearchTask;
    private SearchArgsBuilder searchArgs = new SearchArgsBuilder();
    List<GroupInfo> relatedGroups = new ArrayList<GroupInfo>();
    /**
     * Replaced by the cached or fetched list, and refreshSuggestedGroups then copies the current
     * list into the adapter.
     */
    private List<String> suggestedGroupNames = new ArrayList<String>();
    /**
     * Keys are lower-cased group names and values are group ids; the callback replaces the whole
     * map on each result.
     */
    HashMap<String, String> groupNameToLink = new HashMap<String, String>();
    /**
     * Null until onCreate reads the argument, "" after a reset, and otherwise re-read from the
     * edit text when a search finishes.
     */
    String searchQuery = null;

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any change of scroll state, including the start of a drag, hides the keyboard.
            dismissKeyboard();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Maps the row in the combined list to the section adapter that owns it; rows in the
            // searched-group section match neither branch, because the search view handles its own
            // clicks.
            Adapter adapter = allResultsAdapter.getAdapterForPosition(position);
            if (adapter instanceof SuggestedGroupsAdapter) {
                String suggestedGroupName = (String) allResultsAdapter.getItem(position);
                // Changing the text fires filterWatcher twice: first with "" (reset), then with
                // the full name (search with pageSize 500).
                setFilterText(suggestedGroupName);
                searchQuery = suggestedGroupName;
                // This cancels that pending search and restarts it with page size 0.
                startSearch(searchQuery, 0);
            }
            if (adapter instanceof RelatedGroupsAdapter) {
                GroupInfo selectedRelatedGroup = (GroupInfo) allResultsAdapter.getItem(position);
                openChatInfo(selectedRelatedGroup.getGroupName());
            }
        }
    };

    /**
     * One listener instance is shared by every search the task starts.
     */
    private PromiseListener<kik.core.groupsearch.GroupSearchResult> searchCallback = PublicGroupSearchCallback.create(this);

    private TextWatcher filterWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // An empty box resets the search, passes the now-empty query to the adapter, hides the
            // clear button and brings back the suggestions.
            if (s == null || TextUtils2.isNullOrEmpty(s.toString())) {
                resetSearchState();
                searchedGroupAdapter.setQuery(searchQuery);
                clearSearch();
            } else {
                searchQuery = s.toString();
                searchedGroupAdapter.setQuery(searchQuery);
                _clearButton.setVisibility(View.VISIBLE);
                startSearch(searchQuery, pageSize);
            }
        }
    };

    @OnClick(R.id.add_button)
    protected void onAddButtonPressed() {
        openStartGroup(null);
    }

    @OnClick(R.id.clear_button)
    protected void onClearButtonPressed() {
        // Clearing the text on the UI thread fires filterWatcher with empty text, which repeats
        // the reset and calls clearSearch.
        resetSearchState();
        runOnUiThread(() -> _filterEditText.getText().clear());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, and analytics is used two lines below, so it must
        // already be set.
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        analytics.createEvent("Public Group Search Screen Shown").send();
        searchArgs.setBundle(getArguments());
        // Null when the fragment was opened without a hashtag argument.
        searchQuery = searchArgs.getString("hashtagSearch");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragment_public_group, container, false);
        ButterKnife.bind(this, main);
        // A new task is created each time the view is built; its query is set later, in
        // startSearch.
        groupSearchTask = new GroupSearchTask("", suggestedGroupsRepository);
        searchView.setOnCreateGroupClickListener(view -> openStartGroup(searchQuery));
        searchView.setOnRetryClickListener(view -> {
            runOnUiThread(() -> searchView.showLoading());
            startSearch(searchQuery, 0);
        });
        searchView.setOnGroupClickListener(view -> openChatInfo(searchQuery));
        // The edit text accepts only input allowed by HashtagFilter with this pattern, and at most
        // 32 characters.
        _filterEditText.setFilters(new InputFilter[]{new HashtagFilter("^[a-zA-Z_0-9\\.]+$"), new InputFilter.LengthFilter(32)});
        _filterEditText.addTextChangedListener(filterWatcher);

        allResultsAdapter = new SearchResultsAdapter(_groupList.getContext());
        suggestedGroupsAdapter = new SuggestedGroupsAdapter(_groupList.getContext(), suggestedGroupNames);
        relatedGroupsAdapter = new RelatedGroupsAdapter(_groupList.getContext(), relatedGroups, imageCache);
        searchedGroupAdapter = new SearchedGroupAdapter(searchView);
        // The order of these three calls sets the order of the sections in the list.
        allResultsAdapter.addSearchSection("Searched Group", searchedGroupAdapter);
        allResultsAdapter.addSuggestionSection(KikApplication.getResourceString(R.string.suggested_groups_header), suggestedGroupsAdapter);
        allResultsAdapter.addSection(KikApplication.getResourceString(R.string.related_groups_header), relatedGroupsAdapter);
        _groupList.setOnItemClickListener(itemClickListener);

        _emptyViewContainer.removeAllViews();
        // Because a root is given, inflate returns the container itself, so the lookups below
        // search the inflated content inside it, and that container becomes the list's empty view.
        View emptyListview = View.inflate(getContext(), R.layout.suggested_groups_empty_view, _emptyViewContainer);
        Button refreshSuggestedGroupsButton = (Button)emptyListview.findViewById(R.id.refresh_suggested_button);
        final LinearLayout retryLayout = (LinearLayout)emptyListview.findViewById(R.id.suggested_groups_retry_layout);
        final ProgressWheel progressCircle = (ProgressWheel)emptyListview.findViewById(R.id.progress_wheel);
        suggestedGroupNames = suggestedGroupsRepository.getCachedSuggestedTerms();
        // With no cached terms, the spinner shows while a fetch runs; otherwise the cached terms
        // go into the adapter on the UI thread.
        if (suggestedGroupNames == null || suggestedGroupNames.size() <= 0) {
            showLoadingState(retryLayout, progressCircle);
            loadSuggestedGroups(retryLayout, progressCircle);
        }
        else {
            runOnUiThread(() -> refreshSuggestedGroups());
        }
        refreshSuggestedGroupsButton.setOnClickListener(view -> {
            loadSuggestedGroups(retryLayout, progressCircle);
            showLoadingState(retryLayout, progressCircle);
        });
        _groupList.setEmptyView(emptyListview);

        // A hashtag argument fills the box, which also fires filterWatcher, and searches; without
        // one, cached suggestions are shown in the reset state.
        if (!TextUtils2.isNullOrEmpty(searchQuery)) {
            setFilterText(searchQuery);
            startSearch(searchQuery, 0);
        } else if (suggestedGroupNames != null && suggestedGroupNames.size() > 0) {
            runOnUiThread(() -> clearSearch());
        }

        _groupList.setAdapter(allResultsAdapter);
        _groupList.setOnScrollListener(scrollListener);
        _filterEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The Handler is bound to the calling thread's looper, and the keyboard is hidden 300 ms
        // after the view is built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissKeyboard();
            }
        }, 300);

        return main;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so searchView exists when its listeners are set
        // there.
        searchView = new PublicGroupSearchView(context);
    }

    /**
     * Rebuilds the suggestions section from the current suggestedGroupNames; callers post it to
     * the UI thread when they may be off it.
     */
    final void refreshSuggestedGroups() {
        suggestedGroupsAdapter.clear();
        suggestedGroupsAdapter.addAll(suggestedGroupNames);
        suggestedGroupsAdapter.notifyDataSetChanged();
    }

    @Override
    protected final int getTitleResId() {
        return R.string.public_groups_title;
    }

    /**
     * Swaps the retry layout for the spinner, then invalidates the layout and asks the parent for
     * a new layout so the swap is drawn.
     */
    static void showLoadingState(LinearLayout retryLayout, ProgressWheel progressWheel) {
        ViewUtils.hide(new View[]{retryLayout});
        ViewUtils.show(new View[]{progressWheel});
        retryLayout.postInvalidate();
        retryLayout.getParent().requestLayout();
    }

    /**
     * Fetches suggested terms tied to this fragment; success stores the list and refreshes the
     * section, and failure hides the spinner and shows the retry layout.
     */
    void loadSuggestedGroups(final LinearLayout retryLayout, final ProgressWheel progressWheel) {
        RequestScheduler.attach(this, suggestedGroupsRepository.getSuggestedTerms())
                .addListener(new PromiseListener<List<String>>() {
                    @Override
                    public void onValue(List<String> value) {
                        super.onValue(value);
                        suggestedGroupNames = value;
                        runOnUiThread(() -> refreshSuggestedGroups());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ViewUtils.hide(new View[]{progressWheel});
                        ViewUtils.show(new View[]{retryLayout});
                        retryLayout.postInvalidate();
                        retryLayout.getParent().requestLayout();
                    }
                });
    }

    /**
     * Returns the list to its no-query state: the clear button is hidden and the suggestions are
     * restored.
     */
    final void clearSearch() {
        _clearButton.setVisibility(View.GONE);
        refreshSuggestedGroups();
        updateSearchResults();
    }

    final void updateSearchResults() {
        runOnUiThread(() -> allResultsAdapter.notifyDataSetChanged());
    }

    // Stores the link of each group under its lower-cased name for opening chat info later
    void addGroupLinks(List<GroupInfo> groups) {
        for (GroupInfo group : groups) {
            groupNameToLink.put(group.getGroupName().toLowerCase(), group.getGroupId());
        }
    }

    /**
     * Normalises the name to a leading '#' before the lookup: for example, "Cats" becomes "#Cats"
     * and is looked up as "#cats". If no stored key matches, groupJid is null and only the hashtag
     * is passed.
     */
    void openChatInfo(String groupName) {
        if (!groupName.startsWith("#")) {
            groupName = "#" + groupName;
        }
        String groupJid = groupNameToLink.get(groupName.toLowerCase());
        startFragment(new KikChatInfoFragment.ChatInfoArgsBuilder().setHashtag(groupName).setGroupJid(groupJid));
    }

    void openStartGroup(String groupName) {
        dismissKeyboard();
        KikStartGroupFragment.StartGroupArgsBuilder startGroupArgsBuilder = new KikStartGroupFragment.StartGroupArgsBuilder().asPublicGroup();
        // Null or empty names open the start-group screen without a prefilled hashtag.
        if (!TextUtils2.isNullOrEmpty(groupName)) {
            startGroupArgsBuilder.setHashtag(groupName);
        }
        startFragment(startGroupArgsBuilder);
    }

    /**
     * Clearing and then appending leaves the cursor after the text; both changes fire
     * filterWatcher.
     */
    private void setFilterText(String text) {
        _filterEditText.setText("");
        _filterEditText.append(text);
        ensureSearchView();
    }

    /**
     * Only when the search view is not already loading, this empties the suggestions section,
     * switches the view to loading and refreshes both adapters.
     */
    private void ensureSearchView() {
        if (!searchView.isLoading()) {
            runOnUiThread(() -> {
                updateSearchResults();
                clearRelatedGroups();
                searchView.showLoading();
                searchedGroupAdapter.notifyDataSetChanged();
                allResultsAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Despite the name, this empties the suggested-terms adapter, not the related groups.
     */
    final void clearRelatedGroups() {
        suggestedGroupsAdapter.clear();
        suggestedGroupsAdapter.notifyDataSetChanged();
    }

    /**
     * Each call logs an analytics event. The previous search is cancelled before the query is
     * changed, so the shared callback is only wired to the newest start.
     */
    void startSearch(String queryString, int pageSize) {
        analytics.createEvent("Public Groups Searched").send();

        groupSearchTask.cancel();

        ensureSearchView();

        groupSearchTask.setQuery(queryString);
        groupSearchTask.start(pageSize).addListener(searchCallback);
    }

    void resetSearchState() {
        groupSearchTask.cancel();
        // Empty string rather than null, so later null-or-empty checks treat it the same as a
        // cleared box.
        searchQuery = "";
        runOnUiThread(() -> {
            searchView.reset();
            searchedGroupAdapter.notifyDataSetChanged();
            relatedGroupsAdapter.clear();
            relatedGroupsAdapter.notifyDataSetChanged();
            allResultsAdapter.notifyDataSetChanged();
        });
    }

    /**
     * setHashtagSearch writes the "hashtagSearch" key that onCreate reads back as the initial
     * query.
     */
    public static final class SearchArgsBuilder extends FragmentBase.ArgsBuilder {
        public final SearchArgsBuilder setHashtagSearch(String hashtagQuery) {
            putString("hashtagSearch", hashtagQuery);
            return this;
        }
    }
}
