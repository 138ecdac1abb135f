/*
 * Shows one state of a group search at a time in a vertical layout: a progress view, a found
 * group, or a message with a create or retry button. Every show method and reset go through
 * showOnly. It hides all five state views before showing the ones asked for, so states never
 * overlap and each one clears the loading flag. Click listeners are handed straight to the inner
 * views and stay set across states.
 */
package lynx.plus.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenterex.cache.GroupImageRequestBuilder;
import com.fenterex.cache.ImageCache;

import kik.core.group.GroupInfo;

import lynx.plus.R;
import lynx.plus.util.ViewUtils;

/**
 * The outcome of a hashtag search at the top of the public group list: a spinner while it runs,
 * then the group found, "not found" with a button to create the group, "unavailable", or an error
 * with a retry button. Reset, it shows nothing.
 */
public class PublicGroupSearchView extends LinearLayout {
    private final View progress;
    private final View group;
    private final KikNetworkedImageView groupImage;
    private final TextView groupHashtag;
    private final TextView groupName;
    private final TextView groupMembers;
    private final View messageLayout;
    private final TextView message;
    private final View createButton;
    private final View retryButton;
    /**
     * True only from showLoading until the next state is shown.
     */
    private boolean loading;

    public PublicGroupSearchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.public_group_search_view, this);
        progress = findViewById(R.id.search_progress);
        group = findViewById(R.id.searched_group);
        groupImage = (KikNetworkedImageView) findViewById(R.id.searched_group_image);
        groupHashtag = (TextView) findViewById(R.id.searched_group_hashtag);
        groupName = (TextView) findViewById(R.id.searched_group_name);
        groupMembers = (TextView) findViewById(R.id.searched_group_members);
        messageLayout = findViewById(R.id.search_message_layout);
        message = (TextView) findViewById(R.id.search_message);
        createButton = findViewById(R.id.search_create_button);
        retryButton = findViewById(R.id.search_retry_button);
    }

    public void setOnCreateGroupClickListener(View.OnClickListener listener) {
        createButton.setOnClickListener(listener);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setOnGroupClickListener(View.OnClickListener listener) {
        group.setOnClickListener(listener);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * showOnly with no views hides everything and leaves nothing shown.
     */
    public void reset() {
        showOnly();
    }

    public void showLoading() {
        // The flag must be set after showOnly, which clears it; in the other order, isLoading
        // would be false while the spinner shows.
        showOnly(progress);
        loading = true;
    }

    public void showGroup(GroupInfo found, ImageCache imageCache) {
        // The hashtag line takes getGroupName and the name line the group's description.
        groupHashtag.setText(found.getGroupName());
        groupName.setText(found.getDescription());
        // The member count text is formatted into the string resource.
        groupMembers.setText(getResources().getString(R.string.public_group_members, found.getMemberCountText()));
        // The image is asked for in centre-crop scale type, given as its ordinal, through the
        // cache passed in.
        groupImage.setImageRequest(GroupImageRequestBuilder.create(found, null, null, false, ImageView.ScaleType.CENTER_CROP.ordinal(), false),
                imageCache, 0, 0, true, true);
        showOnly(group);
    }

    public void showNotFound(String query) {
        // The query is put into the text, and the create button appears along with it.
        message.setText(getResources().getString(R.string.public_group_not_found, query));
        showOnly(messageLayout, createButton);
    }

    public void showUnavailable(String query) {
        message.setText(getResources().getString(R.string.public_group_unavailable, query));
        showOnly(messageLayout);
    }

    /**
     * This text has no query in it; the retry button goes with it.
     */
    public void showError() {
        message.setText(R.string.public_group_search_error);
        showOnly(messageLayout, retryButton);
    }

    /**
     * Every state view is hidden first, then only the views given are shown.
     */
    private void showOnly(View... shown) {
        loading = false;
        ViewUtils.hide(progress, group, messageLayout, createButton, retryButton);
        ViewUtils.show(shown);
    }
}
