/*
 * Fills one row for each related group, reusing recycled rows. In each hashtag it bolds the first
 * case-insensitive match of the query set by setQuery. The query is read on every getView, so a
 * new query shows on rows drawn after it is set. setQuery does not notify the list itself, so rows
 * already on screen change only when the caller refreshes it.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.cache.GroupImageRequestBuilder;
import com.fenterex.cache.ImageCache;

import java.util.List;
import java.util.Locale;

import kik.core.group.GroupInfo;
import kik.core.util.TextUtils2;

import lynx.plus.R;
import lynx.plus.widget.KikNetworkedImageView;

/**
 * The groups a search found besides the exact match: picture, hashtag with the searched text in
 * bold, name and member count.
 */
public final class RelatedGroupsAdapter extends ArrayAdapter<GroupInfo> {
    /**
     * Passed to each row's networked image view to load the group picture.
     */
    private final ImageCache imageCache;
    private String query;

    public RelatedGroupsAdapter(Context context, List<GroupInfo> groups, ImageCache imageCache) {
        super(context, R.layout.related_group_row, groups);
        this.imageCache = imageCache;
    }

    /**
     * The searched text, shown in bold where the hashtags hold it.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one. Otherwise it inflates the layout with
        // attachToRoot false, because the list adds the row itself.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.related_group_row, parent, false);
        GroupInfo group = getItem(position);
        ((TextView) row.findViewById(R.id.related_group_hashtag)).setText(highlight(group.getGroupName()));
        ((TextView) row.findViewById(R.id.related_group_name)).setText(group.getDescription());
        ((TextView) row.findViewById(R.id.related_group_members)).setText(getContext().getString(R.string.public_group_members, group.getMemberCountText()));
        ((KikNetworkedImageView) row.findViewById(R.id.related_group_image)).setImageRequest(
                GroupImageRequestBuilder.create(group, null, null, false, ImageView.ScaleType.CENTER_CROP.ordinal(), false), imageCache, 0, 0, true, true);
        return row;
    }

    private CharSequence highlight(String hashtag) {
        // With no query, the hashtag is returned as plain text without any style.
        if (TextUtils2.isNullOrEmpty(query)) {
            return hashtag;
        }
        // Both strings are lowercased with the root locale, so the match ignores case whatever the
        // device language. For query "cat" and hashtag "BigCats", start is 3 and characters 3 to 5
        // are bolded.
        int start = hashtag.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (start < 0) {
            return hashtag;
        }
        SpannableString text = new SpannableString(hashtag);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
