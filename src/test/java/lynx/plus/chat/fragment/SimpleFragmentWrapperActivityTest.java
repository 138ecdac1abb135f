package lynx.plus.chat.fragment;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lynx.plus.chat.activity.ActivityLauncherTest;

@RunWith(RobolectricTestRunner.class)
public class SimpleFragmentWrapperActivityTest {

    @Test
    public void injectedFromTheComponent() throws InterruptedException {
        ActivityController<SimpleFragmentWrapperActivity> host = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class).setup();
        ActivityLauncherTest.awaitStartUp();
        assertNotNull(host.get().accountService);
    }
}
