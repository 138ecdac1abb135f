/*
 * Forwards a tap on an attachment row to the fragment's listener, passing the attachment's URL.
 */
package com.instabug.library.ui;

import android.view.View;

import com.instabug.library.model.Attachment;

final class AttachmentClickListener implements View.OnClickListener {
    final AttachmentsFragment.AttachmentsAdapter adapter;
    final Attachment attachment;

    AttachmentClickListener(AttachmentsFragment.AttachmentsAdapter adapter, Attachment attachment) {
        this.adapter = adapter;
        this.attachment = attachment;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one that is set or cleared after binding is still
        // honoured.
        if (this.adapter.fragment.listener != null) {
            this.adapter.fragment.listener.onAttachmentClick(this.attachment.getUrl());
        }
    }
}
