/*
 * An attachment carrying a list of strings, which is stored as given; both Attachment constructor
 * flags are passed as true.
 */
package kik.core.group;

import java.util.List;

import kik.core.group.attachment.Attachment;

public class StringList extends Attachment {
    private final List<String> items;

    public StringList(List<String> items) {
        super(true, true);
        this.items = items;
    }

    public final List<String> getItems() {
        return this.items;
    }
}
