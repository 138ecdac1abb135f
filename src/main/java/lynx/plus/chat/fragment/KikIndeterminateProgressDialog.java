package lynx.plus.chat.fragment;

import android.content.Context;

/**
 * A spinning wheel under a title, for work the user waits on; the screen closes it when the work
 * is done, the user cannot.
 */
public class KikIndeterminateProgressDialog extends ProgressDialogFragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public KikIndeterminateProgressDialog() {
        super();
    }

    KikIndeterminateProgressDialog(String title, Style style) {
        // Empty message and not cancelable; the title is set after the super constructor.
        super("", false, style);
        this.title = title;
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * Light unless useDefaultLayout is called.
         */
        private Style style = Style.LIGHT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            // Resolved right away through the builder's context.
            title = context.getString(titleId);
            return this;
        }

        /**
         * The app's default dialog look, dark, in place of the light one.
         */
        public Builder useDefaultLayout() {
            style = Style.DARK;
            return this;
        }

        public KikIndeterminateProgressDialog build() {
            return new KikIndeterminateProgressDialog(title, style);
        }
    }
}
