/*
 * Builds a CoreMessage's wire bytes by hand, writing two attachments as embedded messages at
 * fields 1000 and 1002 and raw bytes at field 1003. It then checks that parsing exposes the
 * attachments, keeps the field-1003 bytes intact and serialises back to the identical byte
 * sequence. A second parse checks equality, hash and text output.
 */
package com.fenterex.messagepath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenterex.ximodel.XiBareUserJid;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class CoreMessageTest {

    @Test
    public void parsesAttachmentsAndKeepsKeyboardContent() throws Exception {
        VisibilityRulesProto.VisibilityRulesAttachment rules = VisibilityRulesProto.VisibilityRulesAttachment.newBuilder()
                .setInitiator(XiBareUserJid.newBuilder().setLocalPart("bob_a2").build())
                .setDropIfInitiatorNotFriend(true)
                .setRule(VisibilityRulesProto.VisibilityRulesAttachment.Rule.USE_INITIATOR_FOR_VISIBILITY)
                .build();
        MentionsProto.MentionReplyAttachment mention = MentionsProto.MentionReplyAttachment.newBuilder()
                .setOriginalMentioner(XiBareUserJid.newBuilder().setLocalPart("carol_b3").build())
                .build();
        // The keyboard fields are not declared here; their bytes must survive a parse and re-serialise.
        byte[] keyboard = {0x0a, 0x02, 'o', 'k'};
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(wire);
        out.writeMessage(1000, rules);
        out.writeMessage(1002, mention);
        out.writeBytes(1003, ByteString.copyFrom(keyboard));
        // flush pushes the encoder's buffered output into wire; without it the array read below
        // could be short or empty.
        out.flush();

        CoreMessage message = CoreMessage.parseFrom(wire.toByteArray());

        VisibilityRulesProto.VisibilityRulesAttachment parsedRules = message.getVisibilityRulesAttachment();
        assertTrue(parsedRules.hasInitiator());
        assertEquals("bob_a2", parsedRules.getInitiator().getLocalPart());
        assertEquals(VisibilityRulesProto.VisibilityRulesAttachment.Rule.USE_INITIATOR_FOR_VISIBILITY, parsedRules.getRule());
        // getRuleValue gives the enum's wire number, here 1 for USE_INITIATOR_FOR_VISIBILITY.
        assertEquals(1, parsedRules.getRuleValue());
        assertEquals("carol_b3", message.getMentionReplyAttachment().getOriginalMentioner().getLocalPart());
        // Field 1003 is read as keyboard attachment bytes, not as a keyboard reply, so the reply
        // accessor reports absence.
        assertFalse(message.hasKeyboardReplyAttachment());
        assertArrayEquals(keyboard, message.getKeyboardAttachment().toByteArray());
        // Byte equality holds because the fields were written in ascending number order, the order
        // in which protobuf serialises known fields.
        assertArrayEquals(wire.toByteArray(), message.toByteArray());

        CoreMessage again = CoreMessage.parseFrom(message.toByteArray());
        assertEquals(message, again);
        assertEquals(message.hashCode(), again.hashCode());
        assertTrue(message.toString().contains("drop_if_initiator_not_friend: true"));
    }
}
