/*
 * Builds the media viewer's pages from the messages in the conversation's bin, keeping only
 * messages that carry a MessageContent, and hands them to a ViewPager adapter. The start page is
 * the one whose content id matches the argument. Every time a page is selected, and again on
 * resume, showPage tells each video page which page is showing. The fragment acts as the adapter's
 * MediaCallback, so a tap on the media toggles the top bar.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenterex.cache.ImageCache;
import com.fenterex.ui.fragment.FragmentBase;
import com.fenterex.view.adapters.MediaViewerAdapter;
import com.lynx.plus.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kik.core.account.GroupStore;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.attachment.Attachment;
import kik.core.group.content.MessageContent;
import lynx.plus.R;
import lynx.plus.callbacks.MediaCallback;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ViewFadeUtils;

/**
 * The media viewer: the content messages of a conversation, one page each in the order of the
 * conversation, opened at the one the user tapped. Swiping pages through them; a tap on the media
 * shows or hides the bar with the close button.
 */
public class MediaViewerFragment extends KikIqFragmentBase implements MediaCallback {
    /**
     * Bundle keys that Arguments writes and onCreateView reads.
     */
    private static final String ARG_CONVERSATION = "conversationId";
    private static final String ARG_CONTENT = "contentId";

    @Inject
    protected GroupStore groupStore;
    @Inject
    protected AnalyticsTracker analytics;
    @Inject
    protected ImageCache imageCache;

    ViewPager pager;
    MediaViewerAdapter adapter;
    private View bar;
    /**
     * Reused across view re-creations, so onCreateView clears it before filling it again.
     */
    private final List<Message2> items = new ArrayList<Message2>();
    private final Arguments args = new Arguments();

    /**
     * Opens the viewer on a conversation's content message.
     */
    public static class Arguments extends FragmentBase.FragmentBundle {
        public Arguments setConversationId(String conversationId) {
            putString(ARG_CONVERSATION, conversationId);
            return this;
        }

        public Arguments setContentId(String contentId) {
            putString(ARG_CONTENT, contentId);
            return this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        args.setBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.media_viewer_fragment, container, false);
        pager = (ViewPager) root.findViewById(R.id.media_viewer_pager);
        bar = root.findViewById(R.id.media_viewer_bar);
        root.findViewById(R.id.media_viewer_close).setOnClickListener(view -> finish());

        // If no message matches the content id, or the id is null, the viewer opens on the first
        // page.
        int opened = 0;
        items.clear();
        // With no bin the list stays empty and the pager shows no pages.
        MessageBin bin = groupStore.findBin(args.getString(ARG_CONVERSATION));
        if (bin != null) {
            for (Message2 message : bin.getMessages()) {
                // Messages without a content attachment are skipped. For example, with [text,
                // photo x, photo y] and a tap on y, items becomes [photo x, photo y] and opened is
                // 1.
                MessageContent content = Attachment.findAttachment(message, MessageContent.class);
                if (content != null) {
                    if (content.getId() != null && content.getId().equals(args.getString(ARG_CONTENT))) {
                        // The index is read before the add, so items.size() is the new item's
                        // position. If several messages share the id, the last one wins.
                        opened = items.size();
                    }
                    items.add(message);
                }
            }
        }
        adapter = new MediaViewerAdapter(getChildFragmentManager(), items, this);
        pager.setAdapter(adapter);
        // The page is set without animation, before the listener is added. The first page's
        // showPage call therefore comes from onResume.
        pager.setCurrentItem(opened, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The event records how many pages the viewer built.
        analytics.createEvent("Media Viewer Opened").put("Items", String.valueOf(items.size())).send();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no pages there is no page to instantiate or show.
        if (!items.isEmpty()) {
            showPage(pager.getCurrentItem());
        }
    }

    /**
     * Tells the video pages which page shows: that one may play, the others pause.
     */
    private void showPage(int position) {
        // Once the fragment is detached, its child fragment manager and adapter should not be
        // touched.
        if (!isAdded()) {
            return;
        }
        // The pager may not have made its pages yet: the shown one is made now, and kept for it.
        adapter.startUpdate(pager);
        MediaItemFragment shown = (MediaItemFragment) adapter.instantiateItem(pager, position);
        adapter.finishUpdate(pager);
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page instanceof VideoMediaItemFragment) {
                // Each video page gets its own runnable posted to the pager, so it runs on a later
                // turn of the main loop, after the current update.
                pager.post(VideoMediaItemRunnable.create((VideoMediaItemFragment) page, shown));
            }
        }
    }

    @Override
    public void onMediaTapped() {
        // Fades the bar in when it is not visible and out when it is.
        ViewFadeUtils.animateVisibility(bar, bar.getVisibility() != View.VISIBLE);
    }
}
