package com.instabug.library.ui;

import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.instabug.library.model.Attachment;
import com.instabug.library.model.Bug;
import com.instabug.library.model.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Instabug SDK's bug attachments screen: the bug it shows, its attachment rows
 * and the player of audio attachments.
 */
public class AttachmentsFragment extends Fragment {

    /**
     * Told when the user opens an attachment.
     */
    public interface Listener {
        void onAttachmentClick(String url);
    }

    Bug bugEntity;
    String bugId;
    final AttachmentsAdapter adapter = new AttachmentsAdapter(this);
    Listener listener;
    final MediaPlayer mediaPlayer = new MediaPlayer();
    private List<Entry> entries = new ArrayList<>();

    /**
     * Reloads the shown bug from the bug cache and rebuilds its rows.
     */
    void reloadBug() {
        new BugReloadCallback(this).onResult(null);
    }

    /**
     * The entries the rows are built from, in their sorted order.
     */
    void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    /**
     * One row per attachment of the entries, in entry order.
     */
    static List<Attachment> buildItems(List<Entry> entries) {
        List<Attachment> items = new ArrayList<>();
        for (Entry entry : entries) {
            items.addAll(entry.getAttachments());
        }
        return items;
    }

    static final class ViewHolder {
        ImageView imageView;
        View progressView;
    }

    /**
     * The attachment rows.
     */
    static final class AttachmentsAdapter extends BaseAdapter {
        final AttachmentsFragment fragment;
        private final List<Attachment> items = new ArrayList<>();

        AttachmentsAdapter(AttachmentsFragment fragment) {
            this.fragment = fragment;
        }

        List<Attachment> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Attachment getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            view.setOnClickListener(new AttachmentClickListener(this, getItem(position)));
            return view;
        }
    }
}
