package com.fenterex.session;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Subscribers;
import com.lynx.plus.AnalyticsTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kik.core.account.LocalStorage;
import kik.core.account.MediaCallback;
import kik.core.group.content.MessageContent;

/**
 * The signed-in user's session as the screens see it: it fetches the media of content messages
 * from the account's storage, off the caller's thread, and remembers the content that failed to
 * play so it is not fetched again.
 */
public final class SessionManager {
    private final LocalStorage storage;
    /**
     * One thread, so fetches run one at a time, in the order they were asked for.
     */
    private final ExecutorService fetcher = Executors.newSingleThreadExecutor();
    /**
     * Synchronized because markPlaybackFailed may add from any thread while the fetcher thread
     * reads.
     */
    private final Set<String> failedContent = Collections.synchronizedSet(new HashSet<String>());

    public SessionManager(LocalStorage storage) {
        this.storage = storage;
    }

    /**
     * The content's video file; fails when the storage has none or its playback failed before.
     */
    public Promise<File> fetchVideo(final MessageContent content, byte[] payload, final MediaCallback callback, AnalyticsTracker analytics) {
        final Promise<File> video = new Promise<File>();
        fetcher.execute(() -> {
            File file = content.findFile(storage);
            // Checked when the task runs, so content marked failed while its fetch was queued is
            // still rejected. A past failure wins over a missing file.
            if (failedContent.contains(content.getId())) {
                video.reject(new IOException("Playback of " + content.getId() + " failed before"));
            } else if (file == null) {
                video.reject(new FileNotFoundException("No video stored for " + content.getId()));
            } else {
                // callback may be null. Progress is reported only on success, just before the
                // promise resolves.
                if (callback != null) {
                    callback.onProgress(100);
                }
                video.resolve(file);
            }
        });
        return video;
    }

    /**
     * The video to play without sound: content is stored in one rendition, which the player mutes.
     */
    public Promise<File> fetchMutedVideo(MessageContent content, byte[] payload, MediaCallback callback, AnalyticsTracker analytics) {
        return fetchVideo(content, payload, callback, analytics);
    }

    /**
     * Lasts as long as this manager; nothing here ever removes an id.
     */
    public void markPlaybackFailed(String contentId) {
        failedContent.add(contentId);
    }

    /**
     * Each time the messages shown move up one: a bin let its oldest message go.
     */
    public Subscribers<Integer> changedEvent() {
        return storage.getEvictions();
    }
}
