/*
 * Checks that ActivityLauncher opens a screen in a new FragmentWrapperActivity and settles the
 * opener's promise only once that activity is destroyed. The promise gets the bundle the screen
 * set as its result, or is cancelled when the screen set none. The started activity is rebuilt
 * from Robolectric's record of started intents and driven through its lifecycle by hand.
 */
package lynx.plus.chat.activity;

import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.fenterex.reactive.Promise;
import com.fenterex.ui.fragment.FragmentBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lynx.plus.chat.fragment.KikIqFragmentBase;
import lynx.plus.util.FragmentInjector;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    /**
     * A screen that injects itself like the app's screens and, on back, returns the text it was
     * opened with, if any.
     */
    public static class EchoScreen extends KikIqFragmentBase {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The screen injects itself through the hosting activity's component before the base
            // onCreate runs.
            FragmentInjector.getComponent(getActivity()).inject(this);
            super.onCreate(savedInstanceState);
        }

        @Override
        public boolean onBackPressed() {
            // A result is set only when a text argument was given. Without one the screen closes
            // with no result, which the second half of the test expects to cancel the opener's
            // promise.
            String text = getArguments().getString("text");
            if (text != null) {
                Bundle result = new Bundle();
                result.putString("echo", text);
                setResult(result);
            }
            finish();
            return true;
        }

        public static class Args extends FragmentBase.ArgsBuilder {
        }
    }

    @Test
    public void screenOpensAndReturnsItsResultOnClose() throws InterruptedException {
        FragmentWrapperActivity launcher = Robolectric.setupActivity(FragmentWrapperActivity.class);

        Promise<Bundle> echoed = ActivityLauncher.with(new EchoScreen.Args().putString("text", "hello"), launcher).start();
        ActivityController<FragmentWrapperActivity> host = open(launcher);
        assertTrue(host.get().getFragment() instanceof EchoScreen);
        host.get().onBackPressed();
        assertTrue(host.get().isFinishing());
        // Finishing alone does not settle the promise. The value is read only after the host has
        // gone through pause, stop and destroy.
        assertFalse(echoed.isDone());
        host.pause().stop().destroy();
        assertEquals("hello", echoed.getValue().getString("echo"));

        // Closed without a result: the opener's promise is cancelled.
        Promise<Bundle> silent = ActivityLauncher.with(new EchoScreen.Args(), launcher).start();
        host = open(launcher);
        host.get().onBackPressed();
        host.pause().stop().destroy();
        assertTrue(silent.isCancelled());
    }

    private static ActivityController<FragmentWrapperActivity> open(FragmentWrapperActivity launcher) throws InterruptedException {
        // getNextStartedActivity takes the recorded intent off Robolectric's list, so each call to
        // open picks up the launch that followed the previous one.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ActivityController<FragmentWrapperActivity> host = Robolectric.buildActivity(FragmentWrapperActivity.class, intent).setup();
        // Screens are shown once the application has started.
        startUp();
        return host;
    }
}
