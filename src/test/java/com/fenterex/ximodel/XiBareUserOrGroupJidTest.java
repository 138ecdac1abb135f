/*
 * Checks that when both members of the user-or-group choice are set on the builder, only the group
 * set last survives, and that this survives a round trip through the serialized bytes with equal
 * value and hash.
 */
package com.fenterex.ximodel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XiBareUserOrGroupJidTest {

    @Test
    public void builderBuildsAndTheLastJidSetWins() throws Exception {
        // The two setters fill one choice, so the later setGroupJid call replaces the user set
        // just before it.
        XiBareUserOrGroupJid jid = XiBareUserOrGroupJid.newBuilder()
                .setUserJid(XiBareUserJid.newBuilder().setLocalPart("alice_x1"))
                .setGroupJid(XiGroupJid.newBuilder().setLocalPart("1100_g"))
                .build();

        XiBareUserOrGroupJid parsed = XiBareUserOrGroupJid.parser().parseFrom(jid.toByteArray());

        assertEquals(XiBareUserOrGroupJid.UserOrGroupJidCase.GROUP_JID, parsed.getUserOrGroupJidCase());
        assertEquals("1100_g", parsed.getGroupJid().getLocalPart());
        // The cleared choice member reads back as its default instance rather than the user that
        // was set.
        assertEquals(XiBareUserJid.getDefaultInstance(), parsed.getUserJid());
        assertEquals(jid, parsed);
        assertEquals(jid.hashCode(), parsed.hashCode());
    }
}
