/*
 * Builds a plain-text message naming the user's username, lets the user pick an app for it through
 * the system chooser, then records one analytics event whose source is always Settings.
 */
package lynx.plus.util;

import android.content.Context;
import android.content.Intent;

import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.group.UserInfo;

import lynx.plus.R;

/**
 * Shares the user's profile: a message naming the username, sent through the app the user picks.
 */
public final class ProfileShareHelper {

    private ProfileShareHelper() {
    }

    public static void shareProfile(UserInfo user, Context context, AnalyticsTracker analytics, AccountStore accountStore, ImageCache imageCache) {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_profile_text, user.getUsername()));
        // The new-task flag lets the chooser start even when the given context is not an activity,
        // such as the application context.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.find_people_share_profile))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        analytics.createEvent("Profile Shared").put("Source", "Settings").build().send();
    }
}
