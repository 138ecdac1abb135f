/*
 * Supplies a view pager with one fragment per message in a list, each showing that message's
 * media. getItem finds the message's MessageContent attachment and gathers its thumbnail,
 * "file-url" attribute and preview caption. It then picks a fragment type from the content's
 * layouts and autoplay flag, and hands the shared MediaCallback to the fragment it builds.
 * getCount reads the list size on each call, so the page count follows the list as it stands when
 * the pager asks.
 */
package com.fenterex.view.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenterex.cards.web.kik.KikContentMessageParcelable;

import java.util.List;

import kik.core.datatypes.ContentPreview;
import kik.core.group.Message2;
import kik.core.group.attachment.Attachment;
import kik.core.group.content.MessageContent;
import lynx.plus.callbacks.MediaCallback;
import lynx.plus.chat.fragment.AutoplayVideoMediaItemFragment;
import lynx.plus.chat.fragment.FullControlVideoMediaItemFragment;
import lynx.plus.chat.fragment.MediaItemFragment;
import lynx.plus.chat.fragment.PhotoMediaItemFragment;

public class MediaViewerAdapter extends FragmentStatePagerAdapter {

    /**
     * Messages backing the pages, indexed by pager position; the list is kept by reference, so
     * changes the caller makes to it show up in getCount.
     */
    private final List<Message2> items;
    private final MediaCallback mediaCallback;

    public MediaViewerAdapter(FragmentManager fragmentManager, List<Message2> items, MediaCallback callback) {
        super(fragmentManager);

        this.items = items;
        this.mediaCallback = callback;
    }

    @Override
    public Fragment getItem(int pos) {

        MediaItemFragment fragment = null;

        // This is null for a message without a MessageContent attachment; then no fragment is
        // built and getItem returns null.
        MessageContent mediaContent = Attachment.findAttachment(this.items.get(pos), MessageContent.class);

        if (mediaContent != null) {

            KikContentMessageParcelable kikContent = KikContentMessageParcelable.fromContentMessage(mediaContent);
            byte[] thumb = this.items.get(pos).getThumbnail();
            String fileUrl = mediaContent.getAttribute("file-url");
            ContentPreview preview = (ContentPreview) mediaContent.getAttachment("preview");
            // A missing preview yields an empty caption rather than null, so every fragment
            // factory receives a non-null caption.
            String caption = preview != null ? preview.getText() : "";

            // Any content whose layouts include the video layout becomes a video page; everything
            // else, whatever its layout, is shown as a photo.
            if (mediaContent.getLayouts().contains(MessageContent.ContentLayout.CONTENT_LAYOUT_VIDEO)) {

                // Autoplay content gets the autoplay player; all other video gets the player with
                // full controls.
                fragment = mediaContent.isAutoplay() ? AutoplayVideoMediaItemFragment.newInstance(kikContent, thumb, fileUrl, caption)
                        : FullControlVideoMediaItemFragment.newInstance(kikContent, thumb, fileUrl, caption) ;
            }
            else{
                fragment = PhotoMediaItemFragment.newInstance(kikContent, thumb, fileUrl, caption);
            }

            // Done once here, so the callback reaches whichever branch built the fragment.
            fragment.setMediaCallback(mediaCallback);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
