package lynx.plus.chat.fragment.registration;

import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static lynx.plus.chat.fragment.registration.PhoneScreens.captchaPage;
import static lynx.plus.chat.fragment.registration.PhoneScreens.connection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.fenterex.reactive.Promise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kik.core.account.CaptchaHandler;
import kik.core.account.ConnectionStore;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.FragmentWrapperActivity;

@RunWith(RobolectricTestRunner.class)
public class OnDemandCaptchaManagerTest {
    private static final String CAPTCHA = "https://captcha.lynx.plus/captcha?id=1";

    /** The captcha dialog once it shows. */
    private static Dialog shownCaptcha() throws InterruptedException {
        // The dialog counts as shown only once it holds the captcha page.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && captchaPage(ShadowDialog.getLatestDialog()) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void inTheBackgroundTheCaptchaWaitsForTheSessionToOpenAgainAndResolvesWithTheSolvedPage() throws Exception {
        ActivityController<FragmentWrapperActivity> launcher = Robolectric.buildActivity(FragmentWrapperActivity.class).setup();
        KikApplication app = startUp();
        CaptchaHandler captchas = app.getCoreComponent().captchaHandler();
        ConnectionStore connection = connection();

        launcher.pause().stop();
        Promise<String> deferred = captchas.handleCaptcha(CAPTCHA);
        // In the background no dialog shows and the promise stays pending.
        assertFalse(deferred.isDone());
        assertTrue(ShadowDialog.getLatestDialog() == null);

        // Back in the foreground, the session opens again on the connection that stayed up.
        launcher.restart().resume();
        Dialog dialog = shownCaptcha();
        WebView captcha = captchaPage(dialog);
        assertEquals(CAPTCHA, shadowOf(captcha).getLastLoadedUrl());
        // Pages of the captcha's own stay in it; the one that carries the answer ends it.
        assertFalse(shadowOf(captcha).getWebViewClient().shouldOverrideUrlLoading(captcha, CAPTCHA + "&step=2"));
        // The page carrying the answer ends the captcha, and the promise resolves with its whole
        // URL.
        assertTrue(shadowOf(captcha).getWebViewClient().shouldOverrideUrlLoading(captcha, CAPTCHA + "&response=42"));
        assertEquals(CAPTCHA + "&response=42", deferred.getValue());
        assertFalse(dialog.isShowing());

        // A later captcha in the background gets its own result.
        launcher.pause().stop();
        Promise<String> next = captchas.handleCaptcha(CAPTCHA);
        // Each request gets its own promise, not the one already resolved.
        assertNotSame(deferred, next);
        assertFalse(next.isDone());

        // It shows once the app is back; cancelled, the captcha fails.
        launcher.restart().resume();
        shownCaptcha().cancel();
        waitUntil(next::isDone);
        assertTrue(next.isFailed());

        // In the foreground it shows at once; offline it cannot be shown at all.
        Promise<String> shown = captchas.handleCaptcha(CAPTCHA);
        shownCaptcha().cancel();
        waitUntil(shown::isDone);
        assertTrue(shown.isFailed());
        connection.disconnect();
        // Offline the request fails at once without waiting for the foreground.
        assertTrue(captchas.handleCaptcha(CAPTCHA).isFailed());
    }
}
