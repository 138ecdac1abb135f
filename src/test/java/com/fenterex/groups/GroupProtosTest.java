/*
 * Checks two generated protobuf APIs for group search. A FindGroupsResponse with one fully filled
 * match survives serialising and parsing with equal value, hash and text form. A field option on
 * the suggested-search-term message can be read back through the validation extension.
 */
package com.fenterex.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenterex.validation.DescriptorDependencies;
import com.fenterex.ximodel.XiGroupJid;
import com.google.protobuf.ByteString;

import org.junit.Test;

public class GroupProtosTest {

    @Test
    public void findGroupsResponseRoundTripsWithGroupDetails() throws Exception {
        GroupSearchService.FindGroupsResponse response = GroupSearchService.FindGroupsResponse.newBuilder()
                .setResult(GroupSearchService.FindGroupsResponse.Result.OK)
                .addMatch(GroupSearchService.LimitedGroupDetails.newBuilder()
                        .setJid(XiGroupJid.newBuilder().setLocalPart("1100_g"))
                        .setDisplayData(GroupsCommon.GroupDisplayData.newBuilder()
                                .setHashtag("#cats").setDisplayName("Cats").setDisplayPicLastModified(42L))
                        .setMemberCount(17)
                        .setGroupJoinToken(GroupSearchService.PublicGroupJoinToken.newBuilder()
                                .setToken(ByteString.copyFromUtf8("join-token"))))
                .setIsAvailableForCreation(true)
                .build();

        GroupSearchService.FindGroupsResponse parsed =
                GroupSearchService.FindGroupsResponse.parseFrom(response.toByteArray());

        // Equality and equal hash codes together show that parsing restores every set field,
        // nested messages included, not only the ones asserted below.
        assertEquals(response, parsed);
        assertEquals(response.hashCode(), parsed.hashCode());
        GroupSearchService.LimitedGroupDetails details = parsed.getMatch(0);
        assertEquals("1100_g", details.getJid().getLocalPart());
        assertEquals("#cats", details.getDisplayData().getHashtag());
        assertEquals(17, details.getMemberCount());
        assertEquals("join-token", details.getGroupJoinToken().getToken().toStringUtf8());
        // Text format prints fields by their proto names, with strings quoted, which is why the
        // expected fragment reads local_part.
        assertTrue(parsed.toString().contains("local_part: \"1100_g\""));
    }

    @Test
    public void suggestedTermRuleIsReadThroughTheValidationExtension() {
        // The term's regex rule is read through the validation extension, not left as unknown data.
        ByteString rule = GroupSuggestService.GetSuggestedGroupSearchTermsResponse.SuggestedTerm.getDescriptor()
                .findFieldByName("term").getOptions().getExtension(DescriptorDependencies.extension);
        // The option comes back as bytes; decoding them as UTF-8 and searching for the pattern
        // allows other bytes around it.
        assertTrue(rule.toStringUtf8().contains("^[A-Za-z0-9._]{1,32}$"));
    }
}
