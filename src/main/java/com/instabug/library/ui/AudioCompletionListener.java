/*
 * Restores an audio attachment row once the media player finishes: its icon returns to the play
 * image and the attachment is marked as not playing.
 */
package com.instabug.library.ui;

import android.media.MediaPlayer;

import com.instabug.library.R;
import com.instabug.library.model.Attachment;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AttachmentsFragment.AttachmentsAdapter adapter;
    final Attachment attachment;
    final AttachmentsFragment.ViewHolder holder;

    AudioCompletionListener(AttachmentsFragment.AttachmentsAdapter adapter, AttachmentsFragment.ViewHolder holder, Attachment attachment) {
        this.adapter = adapter;
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The holder and attachment are the ones captured at construction; they are not looked up
        // again when playback ends.
        this.holder.imageView.setImageResource(R.drawable.ic_play);
        this.attachment.setPlaying(false);
    }
}
