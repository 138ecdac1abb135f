package lynx.plus.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lynx.plus.R;
import lynx.plus.chat.fragment.KikDialogFragment;

/**
 * A dialog that tells the user something: an optional icon over a title and a message. A tap on
 * it, or on its OK button, goes to the listener, which decides whether it closes.
 */
public final class MessageDialogBuilder {
    private final Activity activity;
    private final String title;
    private final View.OnClickListener listener;
    private final String message;
    private final int iconRes;

    /**
     * @param iconRes the icon's drawable, or -1 for none
     */
    public MessageDialogBuilder(Activity activity, String title, View.OnClickListener listener, String message, int iconRes) {
        this.activity = activity;
        this.title = title;
        this.listener = listener;
        this.message = message;
        this.iconRes = iconRes;
    }

    public KikDialogFragment build() {
        final View content = View.inflate(this.activity, R.layout.dialog_message, null);
        ImageView icon = (ImageView) content.findViewById(R.id.message_dialog_icon);
        // -1 is the only value meaning no icon; any other value is used as a resource.
        if (this.iconRes == -1) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(this.iconRes);
        }
        ((TextView) content.findViewById(R.id.message_dialog_title)).setText(this.title);
        ((TextView) content.findViewById(R.id.message_dialog_message)).setText(this.message);
        // The content tap and the OK button both call the listener with the content view, so the
        // listener cannot tell them apart.
        content.setOnClickListener(this.listener);
        // Not cancelable: back and outside taps do nothing, so closing rests with the listener.
        return new KikDialogFragment.DialogBuilder().setContentView(content)
                .setPositiveButton(this.activity.getString(android.R.string.ok), (dialog, which) -> this.listener.onClick(content))
                .setCancelable(false).build();
    }
}
