package lynx.plus.content.manager;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import kik.core.account.LocalStorage;
import kik.core.group.content.MessageContent;

/**
 * Makes message contents of the media the user captures and queues them to go out with a chat's
 * next message.
 */
public final class ContentManager {
    public static final String ATTRIBUTE_ID = "id";
    public static final String ATTRIBUTE_MIME_TYPE = "mime-type";
    public static final String ATTRIBUTE_FILE = "file";
    public static final String ATTRIBUTE_PREVIEW = "preview";

    /**
     * There is one shared instance, so the queue is process-wide. Every method that touches it is
     * synchronized.
     */
    private static final ContentManager instance = new ContentManager();

    /**
     * A queued content and the conversation it goes to (null: the chat the capture screen returns
     * to).
     */
    private static final class Queued {
        final MessageContent content;
        final String conversationId;

        Queued(MessageContent content, String conversationId) {
            this.content = content;
            this.conversationId = conversationId;
        }
    }

    /** In sending order. */
    private final LinkedList<Queued> queue = new LinkedList<>();

    private ContentManager() {
    }

    public static ContentManager getInstance() {
        return instance;
    }

    /**
     * A photo content: the JPEG is kept in the local storage under the content's id.
     */
    public MessageContent createPhotoContent(Activity activity, byte[] jpeg, LocalStorage localStorage) {
        MessageContent content = newContent("image/jpeg");
        File file = localStorage.fileFor(content.getId(), jpeg, true, false, false);
        content.setAttribute(ATTRIBUTE_FILE, file.getAbsolutePath());
        return content;
    }

    /**
     * A video content of the recorded file, with the file of its preview picture when there is one.
     */
    public MessageContent createVideoContent(Activity activity, String path, String mimeType, String previewPath) {
        MessageContent content = newContent(mimeType);
        content.setAttribute(ATTRIBUTE_FILE, path);
        if (previewPath != null) {
            content.setAttribute(ATTRIBUTE_PREVIEW, previewPath);
        }
        return content;
    }

    private static MessageContent newContent(String mimeType) {
        MessageContent content = new MessageContent();
        // A random UUID gives two contents of the same media distinct ids.
        content.setAttribute(ATTRIBUTE_ID, UUID.randomUUID().toString());
        content.setAttribute(ATTRIBUTE_MIME_TYPE, mimeType);
        return content;
    }

    /**
     * Queues the content for the conversation named, or for the chat the capture screen returns to
     * when none is. With first true it goes ahead of the contents already waiting.
     */
    public synchronized void send(MessageContent content, boolean first, String conversationId) {
        Queued entry = new Queued(content, conversationId);
        if (first) {
            // Among first sends the latest goes in front. With [A] queued, sending B then C both
            // first gives [C, B, A].
            queue.addFirst(entry);
        } else {
            queue.addLast(entry);
        }
    }

    /**
     * Takes the contents queued for the conversation (null: for the chat the capture screen returns
     * to), in sending order.
     */
    public synchronized List<MessageContent> takeQueued(String conversationId) {
        List<MessageContent> taken = new ArrayList<>();
        for (Iterator<Queued> entries = queue.iterator(); entries.hasNext();) {
            Queued entry = entries.next();
            // A null id matches only entries queued without a conversation. A named one matches by
            // equals.
            if (conversationId == null ? entry.conversationId == null : conversationId.equals(entry.conversationId)) {
                taken.add(entry.content);
                // Removing through the iterator keeps the walk valid, and a taken content is never
                // returned twice.
                entries.remove();
            }
        }
        // The list is empty, never null, when nothing was queued for the conversation.
        return taken;
    }
}
