/*
 * Checks that the app's core component fills the injected fields of seven screens. Each fragment
 * is built directly, with no host activity or lifecycle. It is passed to component.inject, and its
 * fields are then checked to be non-null. Only injection is exercised; no screen is created or
 * shown.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fenterex.inject.KikComponent;

@RunWith(RobolectricTestRunner.class)
public class InjectedScreensTest {

    /** The screens known only by their injectors get every field those set, from the app's component. */
    @Test
    public void componentFillsTheScreensKnownByTheirInjectors() throws Exception {
        // startUp runs first and its result gives the component used for every inject call below.
        KikComponent component = startUp().getCoreComponent();
        KikCodeFragment code = new KikCodeFragment();
        component.inject(code);
        // Gathering the fields into an array lets one loop check them all. A failure does not say
        // which field was null, because assertNotNull has no message here.
        for (Object field : new Object[] {code.connectionStore, code.imageCache, code.settingsStore, code.accountStore, code.localStorage,
                code.friendStore, code.contentStore, code.analyticsTracker, code.bubbleColorScheme, code.scanManager, code.mediaStore}) {
            assertNotNull(field);
        }
        KikPermissionsFragment permissions = new KikPermissionsFragment();
        component.inject(permissions);
        assertNotNull(permissions.contentStore);
        assertNotNull(permissions.analyticsTracker);
        // Two caches: content pictures, then contact pictures.
        assertNotSame(permissions.imageCache, permissions.secondImageCache);
        KikPreferenceLaunchpad launchpad = new KikPreferenceLaunchpad();
        component.inject(launchpad);
        for (Object field : new Object[] {launchpad.settingsStore, launchpad.accountStore2, launchpad.localStorage, launchpad.imageCache}) {
            assertNotNull(field);
        }
        KikPromotedChatsFragment promoted = new KikPromotedChatsFragment();
        component.inject(promoted);
        assertNotNull(promoted.friendStore);
        // The remaining screens each have their injected fields checked one by one.
        ScanCodeTabFragment scan = new ScanCodeTabFragment();
        component.inject(scan);
        assertNotNull(scan.analytics);
        assertNotNull(scan.mediaStore);
        VideoTrimmingFragment trimming = new VideoTrimmingFragment();
        component.inject(trimming);
        assertNotNull(trimming.sessionManager);
        ChatBubbleSelectionFragment bubbles = new ChatBubbleSelectionFragment();
        component.inject(bubbles);
        assertNotNull(bubbles.bubbleColorScheme);
        assertNotNull(bubbles.analyticsTracker);
    }
}
