package kik.core.storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SuggestionPreferencesTest {
    @Test
    public void termsKeepTheirOrderAndTheFetchTimeIsKept() {
        DatabaseStorage storage = new DatabaseStorage(RuntimeEnvironment.getApplication());
        SuggestionPreferences preferences = new SuggestionPreferences(storage);
        assertTrue(preferences.getSuggestedTerms().isEmpty());

        preferences.saveSuggestedTerms(Arrays.asList("zebras", "cats", "music"));
        preferences.setLastFetched(1234L);

        SuggestionPreferences reloaded = new SuggestionPreferences(new DatabaseStorage(RuntimeEnvironment.getApplication()));
        assertEquals(Arrays.asList("zebras", "cats", "music"), reloaded.getSuggestedTerms());
        assertEquals(1234L, reloaded.getLastFetched());
    }
}
