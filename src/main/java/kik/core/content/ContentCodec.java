package kik.core.content;

import com.fenterex.ximodel.XiBareUserJid;

import kik.core.group.Jid;

/**
 * Turns the protocol's user jid into the jid text the client shows and stores.
 */
public final class ContentCodec {
    public static final String USER_DOMAIN = "talk.lynx.plus";

    private final String text;

    private ContentCodec(String text) {
        this.text = text;
    }

    public static ContentCodec decode(XiBareUserJid jid) {
        // Only the local part is taken. The domain is always USER_DOMAIN with no resource, and the
        // bare form is kept.
        return new ContentCodec(new Jid(jid.getLocalPart(), USER_DOMAIN, null).getBareJid());
    }

    public final String getText() {
        return this.text;
    }
}
