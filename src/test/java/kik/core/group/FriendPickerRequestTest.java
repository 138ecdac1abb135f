/*
 * Checks that a friend-picker request reports its type and serializes its body, a min/max
 * corrected from out-of-range input, and the preselected jids in order.
 */
package kik.core.group;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class FriendPickerRequestTest {
    @Test
    public void jsonCarriesBodyBoundsWithDefaultsAndPreselection() throws Exception {
        // Passes 0 as the minimum and -5 as the maximum; the JSON below shows 1 and 100, so
        // out-of-range bounds give way to those values.
        FriendPickerRequest request = new FriendPickerRequest("Pick friends", 0, -5,
                new ArrayList<String>(Arrays.asList("bob@talk.lynx.plus", "amy@talk.lynx.plus")));

        JSONObject json = new JSONObject(request.toJson());

        assertEquals("friend-picker", request.getType());
        assertEquals("Pick friends", json.getString("body"));
        assertEquals(1, json.getInt("min"));
        assertEquals(100, json.getInt("max"));
        // Preselected jids keep the order in which they were passed.
        assertEquals("[\"bob@talk.lynx.plus\",\"amy@talk.lynx.plus\"]", json.getJSONArray("preselected").toString());
    }
}
