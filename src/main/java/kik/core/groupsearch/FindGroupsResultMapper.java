/*
 * Turns a FindGroupsResponse into a GroupSearchResult for one query. It rejects any non-OK result,
 * builds a GroupInfo for each match in response order, and sets aside the one whose name equals
 * the query. GroupSearchRepository.findGroups creates one mapper per query and applies it to the
 * response promise.
 */
package kik.core.groupsearch;

import com.fenterex.groups.GroupSearchService;
import com.fenterex.reactive.Transformer;
import com.fenterex.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

import kik.core.group.GroupInfo;
import kik.core.group.Jid;
import kik.core.util.JidUtils;

final class FindGroupsResultMapper implements Transformer
{
    /**
     * Kept so apply can compare each match's name against the text the user searched for.
     */
    private final String query;

    private FindGroupsResultMapper(String query)
    {
        this.query = query;
    }

    public static Transformer create(String query)
    {
        return new FindGroupsResultMapper(query);
    }

    @Override
    public final Object apply(Object value)
    {
        GroupSearchService.FindGroupsResponse response = (GroupSearchService.FindGroupsResponse)value;

        // A non-OK result is thrown as a RuntimeException from apply, so no GroupSearchResult is
        // built for that response.
        if (response.getResult() != GroupSearchService.FindGroupsResponse.Result.OK) {
            throw new RuntimeException("Did not receive OK result value");
        }

        GroupInfo exactMatch = null;
        List<GroupInfo> matches = new ArrayList<>();

        // Looping over an empty match list leaves exactMatch null and matches empty, and a result
        // is still returned with the creation flag.
        for (int i = 0; i < response.getMatchCount(); i++) {
            GroupSearchService.LimitedGroupDetails groupDetails = response.getMatch(i);
            // The token becomes URL-safe Base64 text, the invite code form GroupManager decodes.
            String joinToken = ByteUtils.encode(groupDetails.getGroupJoinToken().getToken().toByteArray(), ByteUtils.URL_SAFE);
            // The jid is rebuilt from the match's local part with JidUtils.GROUP_DOMAIN and null
            // as the third part, then reduced to its bare form.
            GroupInfo groupInfo = new GroupInfo(new Jid(groupDetails.getJid().getLocalPart(), JidUtils.GROUP_DOMAIN, null).getBareJid(), groupDetails.getDisplayData()
                    .getHashtag(), groupDetails.getMemberCount(), groupDetails.getDisplayData().getDisplayName(),
                    groupDetails.getDisplayData().getDisplayPicBaseUrl(), joinToken);

            // Every '#' is removed from the name before a case-insensitive compare, while the
            // query is used as given. So the name "#Cats" matches the query "cats", but the query
            // "#cats" matches nothing. When several names match, each later one replaces the last,
            // and none of them is added to matches.
            if (groupInfo.getGroupName().replace("#", "").equalsIgnoreCase(this.query)) {
                exactMatch = groupInfo;
            }
            else {
                matches.add(groupInfo);
            }
        }

        return new GroupSearchResult(response.getIsAvailableForCreation(), exactMatch, matches);
    }
}
