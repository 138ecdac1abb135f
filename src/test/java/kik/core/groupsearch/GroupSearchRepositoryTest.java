/*
 * Tests GroupSearchRepository against the stub chat server. setUp stores Alice as the user,
 * connects, creates four groups (tagged "cats", "catsclub" and "dogs", plus an untagged Family)
 * and only then builds the repository over a GroupSearchClient and the shared
 * SuggestionPreferences. The tests cover how a search splits an exact tag match from related
 * groups, how suggested terms are cached and refreshed, and how calls fail past the server's
 * search limit or with no connection. The suggestions field lets a test read and back-date the
 * same cache the repository uses.
 */
package kik.core.groupsearch;

import com.fenterex.util.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kik.core.group.GroupInfo;
import kik.core.group.Jid;
import kik.core.group.UserInfo;
import kik.core.net.requests.CreateGroupRequest;
import kik.core.storage.DatabaseStorage;
import kik.core.storage.SuggestionPreferences;
import lynx.plus.stubs.ChatServerConnection;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.failure;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupSearchRepositoryTest {
    private static final String BOB = "bob@talk.lynx.plus";
    private static final String CAROL = "carol@talk.lynx.plus";

    private ChatServerConnection server;
    private SuggestionPreferences suggestions;
    private GroupSearchRepository repository;
    /**
     * Id the server gave the "cats" group, compared with the id of the exact match a search
     * returns.
     */
    private String catsJid;

    /**
     * The user must be stored before the connection is built from the storage, and the groups must
     * exist before the repository is asked anything.
     */
    @Before
    public void setUp() throws Exception {
        DatabaseStorage storage = new DatabaseStorage(RuntimeEnvironment.getApplication());
        storage.setUser(new UserInfo(Jid.parse("alice@talk.lynx.plus"), "alice", "Alice"));
        suggestions = new SuggestionPreferences(storage);
        server = new ChatServerConnection(storage);
        server.connect("chat.lynx.plus", null, false);
        catsJid = create("Cat people", "cats", BOB, CAROL);
        create("Cat club", "catsclub", BOB);
        create("Dogs", "dogs");
        create("Family", null, BOB);
        repository = new GroupSearchRepository(new GroupSearchClient(server), suggestions);
    }

    /**
     * Sends a create request with the given name, tag and members, blocks on the reply and returns
     * the new group's id.
     */
    private String create(String name, String tag, String... members) throws Exception {
        return await(server.send(new CreateGroupRequest(name, tag, null, Arrays.asList(members)))).getGroup().getId();
    }

    /**
     * Keeps list order, so assertions check both names and their order.
     */
    private static List<String> names(List<GroupInfo> groups) {
        List<String> names = new ArrayList<>();
        for (GroupInfo group : groups) {
            names.add(group.getGroupName());
        }
        return names;
    }

    @Test
    public void findGroupsSplitsTheExactMatchFromRelatedGroups() throws Exception {
        // The query differs in case and has no '#', yet it is expected to match the "cats" tag
        // exactly; the match is named by its tag with '#' and has an invite code that decodes from
        // URL-safe base64 to 16 bytes.
        GroupSearchResult cats = await(repository.findGroups("Cats"));
        GroupInfo exact = cats.getExactMatch();
        assertEquals("#cats", exact.getGroupName());
        assertEquals(catsJid, exact.getGroupId());
        assertEquals(16, ByteUtils.decode(exact.getInviteCode(), ByteUtils.URL_SAFE).length);
        // A taken tag is not free to create, and the related list holds only #catsclub, not the
        // exact match itself.
        assertFalse(cats.isAvailableForCreation());
        assertEquals(Collections.singletonList("#catsclub"), names(cats.getGroups()));

        // A leading '#' is accepted; with no such tag there is no exact match and no related
        // group, and the tag is free.
        GroupSearchResult birds = await(repository.findGroups("#birds"));
        assertNull(birds.getExactMatch());
        assertTrue(birds.getGroups().isEmpty());
        assertTrue(birds.isAvailableForCreation());
        // Family was created without a tag, so searching its name finds nothing.
        assertTrue(await(repository.findGroups("family")).getGroups().isEmpty());
    }

    @Test
    public void suggestedTermsAreFetchedThenServedFromCacheForFiveSeconds() throws Exception {
        // Fetches from the server and saves the result in the preferences: the three tags in
        // alphabetical order, with Family left out.
        List<String> terms = await(repository.getSuggestedTerms());
        assertEquals(Arrays.asList("cats", "catsclub", "dogs"), terms);
        assertEquals(terms, suggestions.getSuggestedTerms());

        // The new tag must not show up yet, because reads within five seconds of the last fetch
        // return the stored terms.
        create("Birds", "birds", BOB, CAROL, "dave@talk.lynx.plus");
        long fetched = suggestions.getLastFetched();
        assertEquals(terms, repository.getCachedSuggestedTerms());
        Thread.sleep(200);
        assertEquals(terms, repository.getCachedSuggestedTerms());
        // An unchanged fetch time shows that neither cached read went to the server.
        assertEquals(fetched, suggestions.getLastFetched());

        // Five seconds on, a cached read fetches the new terms.
        suggestions.setLastFetched(fetched - 5000);
        // This read only starts the refresh, which finishes asynchronously, so the test polls
        // until the new tag arrives.
        repository.getCachedSuggestedTerms();
        waitUntil(() -> repository.getCachedSuggestedTerms().contains("birds"));
        assertEquals(Arrays.asList("birds", "cats", "catsclub", "dogs"), repository.getCachedSuggestedTerms());
    }

    @Test
    public void rateLimitedOrUnansweredCallsFail() throws Exception {
        // Uses up the stub server's search allowance with successful searches.
        for (int i = 0; i < ChatServerConnection.SEARCH_LIMIT; i++) {
            await(repository.findGroups("cats"));
        }
        // Past the limit, both a search and a suggested-terms request fail with the client's
        // non-OK message.
        assertEquals("Did not receive OK result value", failure(repository.findGroups("cats")).getMessage());
        assertEquals("Did not receive OK result value", failure(repository.getSuggestedTerms()).getMessage());

        // TIMEOUT_MS is a mutable static, so it is shortened here and restored in finally; without
        // the restore, every later test would run with 200 ms.
        int timeout = GroupSearchClient.TIMEOUT_MS;
        GroupSearchClient.TIMEOUT_MS = 200;
        try {
            // With no connection no reply can come, so the search fails with TimeoutException
            // after the shortened wait.
            server.disconnect();
            assertTrue(failure(repository.findGroups("dogs")) instanceof TimeoutException);
        } finally {
            GroupSearchClient.TIMEOUT_MS = timeout;
        }
    }
}
