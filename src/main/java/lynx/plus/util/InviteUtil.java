package lynx.plus.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import lynx.plus.R;

/**
 * Invites a friend from the phone's contacts to the app, by text message or by e-mail: the phone's
 * messaging or mail app opens with the invitation, which names the user to add and links to them
 * with a tag saying how the invitation was sent.
 */
public final class InviteUtil {
    private InviteUtil() {
    }

    /**
     * False when the phone has no app to send it with.
     */
    public static boolean sendSmsInvite(Activity activity, String username, String number, String tag) {
        // SENDTO with an smsto: uri means only messaging apps answer. They read the text from
        // "sms_body".
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)).putExtra("sms_body", invitation(activity, username, tag));
        return start(activity, sms);
    }

    public static boolean sendEmailInvite(Activity activity, String username, String address, String tag) {
        // A mailto: uri with SENDTO limits the choice to mail apps.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.invite_email_subject))
                .putExtra(Intent.EXTRA_TEXT, invitation(activity, username, tag));
        return start(activity, mail);
    }

    private static String invitation(Activity activity, String username, String tag) {
        return activity.getString(R.string.invite_text, username, "https://lynx.plus/" + Uri.encode(username) + "?" + tag);
    }

    private static boolean start(Activity activity, Intent intent) {
        // When no app handles the intent, startActivity throws ActivityNotFoundException. This
        // turns that into false.
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
