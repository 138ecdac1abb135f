/*
 * Receives the outcome of each group search started by PublicGroupFragment and writes it straight
 * into that fragment's package-visible fields, adapters and search view. Both success and error
 * first re-read searchQuery from the filter box, and rendering is posted to the UI thread. A
 * result sets the search view to unavailable, found or not found, rebuilds the name-to-id map, and
 * fills the related-groups section.
 */
package lynx.plus.chat.fragment;

import com.fenterex.reactive.PromiseListener;
import java.util.HashMap;
import kik.core.groupsearch.GroupSearchResult;
import kik.core.util.TextUtils2;

final class PublicGroupSearchCallback extends PromiseListener<GroupSearchResult> {
    final PublicGroupFragment fragment;

    static PublicGroupSearchCallback create(PublicGroupFragment fragment) {
        return new PublicGroupSearchCallback(fragment);
    }

    private PublicGroupSearchCallback(PublicGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(GroupSearchResult result) {
        super.onValue(result);
        // Syncs searchQuery with the box's current text, which may differ from the query that was
        // searched.
        this.fragment.searchQuery = this.fragment._filterEditText.getText().toString();
        this.fragment.runOnUiThread(() -> showResult(result));
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        this.fragment.searchQuery = this.fragment._filterEditText.getText().toString();
        // Errors that arrive after the box has been emptied are not shown.
        if (!TextUtils2.isNullOrEmpty(this.fragment.searchQuery)) {
            this.fragment.runOnUiThread(() -> this.fragment.searchView.showError());
        }
    }

    void showResult(GroupSearchResult result) {
        // A fresh map per result drops the links from earlier searches; the exact match is added
        // first and related groups are added below.
        this.fragment.groupNameToLink = new HashMap<>();
        if (result.isUnavailable()) {
            this.fragment.searchView.showUnavailable(this.fragment.searchQuery);
        } else if (result.getExactMatch() != null) {
            this.fragment.searchView.showGroup(result.getExactMatch(), this.fragment.imageCache);
            this.fragment.groupNameToLink.put(result.getExactMatch().getGroupName().toLowerCase(), result.getExactMatch().getGroupId());
        } else {
            this.fragment.searchView.showNotFound(this.fragment.searchQuery);
        }
        this.fragment.searchedGroupAdapter.notifyDataSetChanged();
        this.fragment.relatedGroups = result.getGroups();
        this.fragment.addGroupLinks(this.fragment.relatedGroups);
        this.fragment.relatedGroupsAdapter.clear();
        this.fragment.relatedGroupsAdapter.setQuery(this.fragment.searchQuery);
        this.fragment.relatedGroupsAdapter.addAll(this.fragment.relatedGroups);
        this.fragment.relatedGroupsAdapter.notifyDataSetChanged();
        // Empties the suggested-terms section, so suggestions stay hidden while results are shown.
        this.fragment.clearRelatedGroups();
        this.fragment.allResultsAdapter.notifyDataSetChanged();
    }
}
