package com.fenterex.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import kik.core.interfaces.Storage;

/**
 * Keeps a local record of the analytics events sent: one line per event in the file "events" of
 * its directory.
 */
public final class MetricsTracker {
    private final Storage storage;
    private final File dir;

    public MetricsTracker(Storage storage, File dir) {
        this.storage = storage;
        this.dir = dir;
    }

    /**
     * Appends the event line to the record.
     */
    public synchronized void record(String line) throws IOException {
        // Opened in append mode on every call. synchronized keeps lines from two threads apart,
        // but only within this instance.
        Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, "events"), true), "UTF-8");
        try {
            out.write(line);
            // A line that contains '\n' becomes several lines in the record.
            out.write('\n');
        } finally {
            out.close();
        }
    }
}
