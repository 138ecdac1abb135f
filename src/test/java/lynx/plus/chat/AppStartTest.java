package lynx.plus.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lynx.plus.R;
import lynx.plus.chat.activity.FragmentWrapperActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appBootsAndLauncherOpens() {
        assertSame(RuntimeEnvironment.getApplication(), KikApplication.getInstance());
        FragmentWrapperActivity activity = Robolectric.setupActivity(FragmentWrapperActivity.class);
        assertNotNull(activity.findViewById(R.id.fragment_container));
    }
}
