/*
 * Collects style ranges for a text in the order they are added; the ranges are not checked, so
 * overlapping, reversed or out-of-text ranges are kept as given.
 */
package com.fenterex.text.format.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The styled ranges of a message's text.
 */
public final class FormattingData {
    public enum Style {
        BOLD, ITALIC, STRIKETHROUGH, MONOSPACE
    }

    /** One styled range, from start (inclusive) to end (exclusive). */
    public static final class Range {
        public final int start;
        public final int end;
        public final Style style;

        public Range(int start, int end, Style style) {
            this.start = start;
            this.end = end;
            this.style = style;
        }
    }

    private final List<Range> ranges = new ArrayList<Range>();

    public FormattingData add(int start, int end, Style style) {
        ranges.add(new Range(start, end, style));
        return this;
    }

    /**
     * A read-only view over the live list, so ranges added later show up in it; for "bold text",
     * add(0, 4, BOLD) styles "bold".
     */
    public List<Range> getRanges() {
        return Collections.unmodifiableList(ranges);
    }
}
