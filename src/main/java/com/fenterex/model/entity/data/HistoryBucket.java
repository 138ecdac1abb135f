/*
 * Holds a list of CameraController items and serves as its own protostuff schema, so one shared
 * instance reads and writes every HistoryBucket. Writing sends each non-null item as repeated
 * field 1 through CameraController's schema, and reading appends each field-1 object it meets to
 * the target's list. The list is created only on demand, so an empty bucket may hold a null list.
 */
package com.fenterex.model.entity.data;

import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of browser history visits stored under one key, as a protostuff message.
 */
public final class HistoryBucket implements Message<HistoryBucket>, Schema<HistoryBucket> {
    /**
     * Also the schema that getSchema and cachedSchema return; its schema methods act only on the
     * message passed to them.
     */
    static final HistoryBucket DEFAULT_INSTANCE = new HistoryBucket();

    /**
     * Null until getItems or addItem first needs it.
     */
    private List<CameraController> items;

    public static Schema<HistoryBucket> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public List<CameraController> getItems() {
        if (this.items == null) {
            this.items = new ArrayList<CameraController>();
        }
        return this.items;
    }

    public int getItemCount() {
        // Counts without creating the list, so an unused bucket keeps a null list and reports 0.
        return this.items == null ? 0 : this.items.size();
    }

    public HistoryBucket addItem(CameraController item) {
        getItems().add(item);
        return this;
    }

    @Override
    public Schema<HistoryBucket> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public HistoryBucket newMessage() {
        return new HistoryBucket();
    }

    @Override
    public Class<HistoryBucket> typeClass() {
        return HistoryBucket.class;
    }

    @Override
    public String messageName() {
        return HistoryBucket.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return HistoryBucket.class.getName();
    }

    @Override
    public boolean isInitialized(HistoryBucket message) {
        return true;
    }

    @Override
    public void mergeFrom(Input input, HistoryBucket message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Appends rather than replaces, so merging into a bucket that already has
                    // items keeps them; mergeObject given null builds a fresh CameraController.
                    message.getItems().add(input.mergeObject(null, CameraController.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, HistoryBucket message) throws IOException {
        // Because null entries are skipped, a list of [a, null, b] is written, and read back, as
        // two items.
        if (message.items != null) {
            for (CameraController item : message.items) {
                if (item != null) {
                    output.writeObject(1, item, CameraController.getSchema(), true);
                }
            }
        }
    }

    @Override
    public String getFieldName(int number) {
        return number == 1 ? "items" : null;
    }

    @Override
    public int getFieldNumber(String name) {
        return "items".equals(name) ? 1 : 0;
    }
}
