/*
 * Holds five optional fields and acts as its own protostuff schema, with DEFAULT_INSTANCE serving
 * as the shared Schema object returned by getSchema and cachedSchema. Reading and writing use
 * fixed tag numbers 1 to 5 for id, url, title, source and timestamp. mergeFrom assigns each tag it
 * recognizes, and writeTo emits only non-null fields, so an unset field is still null after a
 * round trip.
 */
package com.fenterex.model.entity.data;

import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;

/**
 * One browser history visit, stored as a protostuff message.
 */
public final class CameraController implements Message<CameraController>, Schema<CameraController> {
    /**
     * Used as the schema instance, not as message data; newMessage creates fresh instances for
     * reading.
     */
    static final CameraController DEFAULT_INSTANCE = new CameraController();

    private String id;
    private String url;
    private String title;
    private String source;
    /**
     * Boxed so that "never set" (null) can be told apart from zero; writeTo skips it while null.
     */
    private Long timestamp;

    public static Schema<CameraController> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public String getId() {
        return this.id;
    }

    public CameraController setId(String id) {
        this.id = id;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public CameraController setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public CameraController setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSource() {
        return this.source;
    }

    public CameraController setSource(String source) {
        this.source = source;
        return this;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Takes a primitive long, which is boxed on assignment, so this setter cannot clear the field
     * back to null.
     */
    public CameraController setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public Schema<CameraController> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CameraController newMessage() {
        return new CameraController();
    }

    @Override
    public Class<CameraController> typeClass() {
        return CameraController.class;
    }

    @Override
    public String messageName() {
        return CameraController.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return CameraController.class.getName();
    }

    @Override
    public boolean isInitialized(CameraController message) {
        // Always true: no field is required, so a message with every field null is still valid.
        return true;
    }

    @Override
    public void mergeFrom(Input input, CameraController message) throws IOException {
        // readFieldNumber returns 0 at the end of the message, which ends the loop through case 0;
        // for example, tag 5 reads an int64 into timestamp, then the next call yields the
        // following tag or 0.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                case 2:
                    message.url = input.readString();
                    break;
                case 3:
                    message.title = input.readString();
                    break;
                case 4:
                    message.source = input.readString();
                    break;
                case 5:
                    message.timestamp = input.readInt64();
                    break;
                default:
                    // Tags other than 1 to 5 are handed to the input to skip or record, so data
                    // with extra fields still reads without error.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, CameraController message) throws IOException {
        // The false argument marks each write as a single, non-repeated field; a null field writes
        // nothing at all, not even an empty value.
        if (message.id != null) {
            output.writeString(1, message.id, false);
        }
        if (message.url != null) {
            output.writeString(2, message.url, false);
        }
        if (message.title != null) {
            output.writeString(3, message.title, false);
        }
        if (message.source != null) {
            output.writeString(4, message.source, false);
        }
        if (message.timestamp != null) {
            output.writeInt64(5, message.timestamp, false);
        }
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1: return "id";
            case 2: return "url";
            case 3: return "title";
            case 4: return "source";
            case 5: return "timestamp";
            // Unknown numbers map to null, and getFieldNumber maps unknown names to 0; both follow
            // the tag table used in mergeFrom and writeTo.
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
            case "id": return 1;
            case "url": return 2;
            case "title": return 3;
            case "source": return 4;
            case "timestamp": return 5;
            default: return 0;
        }
    }
}
