/*
 * Copies a content message's string attributes into a Bundle that can be written to a Parcel, and
 * rebuilds a MessageContent from them on demand. fromContentMessage and toContentMessage copy the
 * attribute map in opposite directions. The getters read single keys straight from the bundle.
 */
package com.fenterex.cards.web.kik;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kik.core.group.content.MessageContent;

/**
 * A content message's attributes in a form that travels in a screen's arguments.
 */
public final class KikContentMessageParcelable implements Parcelable {
    private final Bundle attributes;

    private KikContentMessageParcelable(Bundle attributes) {
        this.attributes = attributes;
    }

    public static KikContentMessageParcelable fromContentMessage(MessageContent content) {
        Bundle attributes = new Bundle();
        // The bundle is filled here, so later changes to the content's attributes are not
        // reflected.
        for (java.util.Map.Entry<String, String> attribute : content.getAttributes().entrySet()) {
            attributes.putString(attribute.getKey(), attribute.getValue());
        }
        return new KikContentMessageParcelable(attributes);
    }

    public MessageContent toContentMessage() {
        MessageContent content = new MessageContent();
        // Each call builds a new content. The "id" attribute is restored through setAttribute like
        // every other key.
        for (String key : attributes.keySet()) {
            content.setAttribute(key, attributes.getString(key));
        }
        return content;
    }

    public String getContentId() {
        // This is null when the content had no "id" attribute.
        return attributes.getString("id");
    }

    /**
     * The conversation the content was sent in, kept under "conversation"; null when unknown.
     */
    public String getConversationId() {
        return attributes.getString("conversation");
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bundle holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(attributes);
    }

    public static final Creator<KikContentMessageParcelable> CREATOR = new Creator<KikContentMessageParcelable>() {
        @Override
        public KikContentMessageParcelable createFromParcel(Parcel in) {
            // The bundle is read with this class's loader, matching the writeBundle in
            // writeToParcel.
            return new KikContentMessageParcelable(in.readBundle(KikContentMessageParcelable.class.getClassLoader()));
        }

        @Override
        public KikContentMessageParcelable[] newArray(int size) {
            return new KikContentMessageParcelable[size];
        }
    };
}
