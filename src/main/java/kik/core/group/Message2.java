/*
 * Represents a chat message: its body, sender, time, priority, delivery and seen flags, and an
 * ordered list of attachments. createWithKind fills the message id and sender from the same
 * string, the body from the device id and the time from the server clock. The attachment factories
 * then add text on top, and for id lists the list itself as well. getDisplayText picks what to
 * show from the attachments. applyHeader folds visibility rules into the translation and delivery
 * state. withId clones a message under another id.
 */
package kik.core.group;

import com.fenterex.messagepath.VisibilityRulesProto.VisibilityRulesAttachment;
import java.util.List;
import java.util.Vector;
import kik.core.account.FriendStore;
import kik.core.group.attachment.Attachment;
import kik.core.group.attachment.MediaAttachment;
import kik.core.group.attachment.MemberListAttachment;
import kik.core.group.attachment.TextAttachment;
import kik.core.protocol.DeviceIds;
import kik.core.protocol.encoding.PayloadEncoder;
import kik.core.content.ContentCodec;
import kik.core.util.ClockSync;

public final class Message2 {
	/**
	 * Kind codes kept in the kind field; new messages default to TEXT, and createWithKind sets the
	 * others.
	 */
	public static final class MessageKind {
		public static final int TEXT = 1;
		public static final int MEDIA = 2;
		public static final int BINARY = 3;

		protected MessageKind() {
		}
	}

	private String messageId;
	private String senderId;
	private boolean groupMessage;
	private int priority;
	private String text;
	private long timestamp;
	private Vector<Attachment> attachments;
	private byte[] thumbnail;
	private boolean outgoing = false;
	private boolean delivered = false;
	private int retryCount;
	private int kind = MessageKind.TEXT;
	private MessageExtras attachedData;
	private boolean seen;
	private String threadKey;
	private String translatedText;
	private int deliveryState;
	private String correlationId;

	public Message2(final String messageId, final String senderId,
			final boolean group, final String text, final long timestamp,
			final int priority, final boolean outgoing, final int retryCount,
			final byte[] thumbnail) {
		this.messageId = messageId;
		this.senderId = senderId;
		this.groupMessage = group;
		this.priority = priority;
		this.text = text;
		this.timestamp = timestamp;
		this.attachments = new Vector<Attachment>();
		this.outgoing = outgoing;
		this.retryCount = retryCount;
		this.thumbnail = thumbnail;
	}
	
	public static Message2 newMessage(final String messageId) {
		return createWithKind(messageId, MessageKind.TEXT);
	}
	
	private static Message2 createWithKind(final String messageId, int kind) {
		// The message id and sender id are both the passed string and the group flag is set. The
		// body is the device id as text, the time comes from the server clock and the priority
		// starts at 100.
		final Message2 m = new Message2(messageId, messageId, true, String.valueOf(DeviceIds.getDeviceId()), ClockSync.getServerTime(), 100, null);
		m.kind = kind;
		return m;
	}

	public static Message2 createBinary(final String messageId,
			final String senderId, final String info, final long pkt,
			byte[] thumbnail) {
		// Builds a one-to-one message with priority 400, not outgoing and with no retries; info
		// becomes the body and pkt the timestamp.
		return new Message2(messageId, senderId, false, info, pkt, 400,
				thumbnail);
	}

	public static Message2 createWithAttachment(final String text,
			final String conversationId, final int kind) {
		// The conversation id becomes both the message id and the sender id through
		// createWithKind.
		final Message2 m = createWithKind(conversationId, kind);
		m.addAttachment(new TextAttachment(text));
		return m;
	}

	public static Message2 createFromList(final List<String> jids,
			final String peerJid, final int kind, final FriendStore store, final String localizedText) {
		// The text attachment is added first and holds the localized text followed by the encoded
		// id list. The StringList itself is added after it.
		final Message2 m = createWithKind(peerJid, kind);
		final StringList list = new StringList(jids);
		
		m.addAttachment(new TextAttachment(localizedText + PayloadEncoder.encode(list, store)));
		m.addAttachment(list);
		return m;		
	}

	private Message2(final String messageId, final String senderId,
			final boolean group, final String body, final long timestamp,
			final int priority, final byte[] thumbnail) {
		this(messageId, senderId, group, body, timestamp, priority, false, 0,
				thumbnail);
	}

	/** Only raises the priority, except that -100 is always taken **/
	final void setPriority(final int newPriority) {
		// Starting from 100, a value of 50 leaves 100 and 400 sets 400; once the priority is -100,
		// any larger value replaces it.
		if (newPriority == -100) this.priority = newPriority;
		else if (newPriority > this.priority) this.priority = newPriority;
	}

	public final String getDisplayText() {
		// Tries a text attachment, then a media attachment's URL, then a member list's value, and
		// returns null when none of them is present.
		final TextAttachment text = Attachment.findAttachment(this,
				TextAttachment.class);
		if (text != null)
			return text.getText();
		final MediaAttachment attachment = Attachment.findAttachment(this,
				MediaAttachment.class);
		if (attachment != null)
			return attachment.getUrl();
		final MemberListAttachment rawAttachment = Attachment.findAttachment(
				this, MemberListAttachment.class);
		if (rawAttachment != null)
			return rawAttachment.getValue();
		return null;
	}

	public final String getBody() {
		return this.text;
	}

	public final int getPriority() {
		return priority;
	}

	public final boolean isGroupMessage() {
		return groupMessage;
	}

	@Override
	public final String toString() {
		// Prints "message: null" when getDisplayText finds nothing.
		return "message: " + getDisplayText();
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final int getRetryCount() {
		return retryCount;
	}

	public final void incrementRetry() {
		// Adds one, with no upper bound.
		retryCount++;
	}

	public final String getSenderId() {
		return senderId;
	}

	public final String getMessageId() {
		return messageId;
	}

	public final boolean isOutgoing() {
		return outgoing;
	}

	public final void setOutgoing(final boolean outgoing) {
		this.outgoing = outgoing;
	}
	
	public final boolean isSeen() {
		return this.seen;
	}

	public final Vector<Attachment> getAttachments() {
		return attachments;
	}

	public final boolean isDelivered() {
		return delivered;
	}
	
	public final void markDelivered() {
		this.delivered = true;
	}

	public final byte[] getThumbnail() {
		return thumbnail;
	}

	public final void setThumbnail(final byte[] thumbnail) {
		this.thumbnail = thumbnail;
	}

	public final MessageExtras getAttachedData() {
		return this.attachedData;
	}

	public final void setAttachedData(final MessageExtras attachedData) {
		// Stores a new MessageExtras built from the argument instead of keeping the caller's
		// object.
		this.attachedData = new MessageExtras(attachedData);
	}

	public final int getKind() {
		return kind;
	}

	public final String getThreadId() {
		return this.threadKey;
	}

	public final boolean hasTranslation() {
		return translatedText != null;
	}

	public final String getTranslation() {
		return translatedText;
	}

	public final int getDeliveryState() {
		return this.deliveryState;
	}

	public final String getCorrelationId() {
		return this.correlationId;
	}
	
	public final void addAttachment(Attachment attachment) {
		this.attachments.add(attachment);
	}
	
	public final void applyHeader(VisibilityRulesAttachment rules) {
		// A null header is ignored. Otherwise the delivery state always takes the rule value, and
		// the translation is replaced by the decoded initiator text only when an initiator is
		// present.
		if (rules != null) {
			if (rules.hasInitiator()) {
				this.translatedText = ContentCodec.decode(rules.getInitiator())
						.getText();
			}
			this.deliveryState = rules.getRuleValue();
		}
	}
	
	// copies this message, attachments and extra fields included, under a new id
	public final Message2 withId(final String newId){
		// The new message gets its own Vector but shares the same attachment objects; seen and
		// delivered start false, and the attached data is rebuilt through setAttachedData.
		Message2 m = new Message2(newId, senderId, groupMessage, text, timestamp, priority, outgoing, retryCount, thumbnail);
		for (Attachment a : this.attachments){
			m.addAttachment(a);
		}
		m.translatedText = this.translatedText;
		m.threadKey = this.threadKey;
		m.correlationId = this.correlationId;
		if (this.attachedData != null) m.setAttachedData(attachedData);
		m.kind = this.kind;
		m.deliveryState = this.deliveryState;
		return m;
	}
	
	public final void setSeen(final boolean seen) {		
		this.seen = seen;		
	}
	
	public final void setDeliveryState(final int state) {
		deliveryState = state;
	}
	
	public final void setThreadId(final String id) {
		this.threadKey = id;
	}
	
	public final void setTranslation(final String translation) {
		this.translatedText = translation;
	}

	public final void setCorrelationId(final String id) {
		this.correlationId = id;
	}
}
