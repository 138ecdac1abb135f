package lynx.plus.chat.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lynx.plus.AnalyticsTracker;

import kik.core.account.AccountStore;
import kik.core.account.AccountStore2;
import kik.core.account.ContentStore;
import kik.core.account.RegistrationInfo;
import kik.core.account.RegistrationStore;
import kik.core.account.SettingsStore;
import kik.core.account.TokenStore;
import kik.core.util.PasswordHasher;

import lynx.plus.R;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.ImageLoader;
import lynx.plus.util.PhotoPicker;

/**
 * A page of the multi-page registration. Each page adds to the registration info it was opened
 * with and opens the next page with it; when the last page gives the flow its result, every page
 * closes with that result in turn, back to the screen that started the pages.
 */
public abstract class KikMultiPageRegFragmentBase extends KikIqFragmentBase {
    /**
     * Page arguments and page results use the same keys. That lets onPageResult and registrationOf
     * read a result the way onCreate reads arguments.
     */
    private static final String ARG_INFO = "registrationInfo";
    private static final String ARG_FLOW = "registrationFlow";

    AnalyticsTracker analytics;
    TokenStore tokenStore;
    SettingsStore settings;
    ImageLoader imageLoader;
    AccountStore2 accountStore2;
    kik.core.settings.SettingsStore preferenceStore;
    ContentStore contentStore;
    AccountStore accountStore;
    RegistrationStore extraStore;

    protected RegistrationInfo registrationInfo;
    protected RegistrationFlow registrationFlow;
    protected final PasswordHasher passwordHasher = new PasswordHasher();

    /**
     * The picture the user picked is confirmed, cropped to a square, before it is kept.
     */
    protected final PhotoPicker.ImageCallback imageCallback = new PhotoPicker.ImageCallback() {
        @Override
        public void onImagePicked(Bitmap image) {
            // A false return from confirm is handled like a failed pick and shows the error
            // dialog.
            if (!PhotoPicker.getInstance().confirm(KikMultiPageRegFragmentBase.this, image)) {
                onImageFailed();
            }
        }

        @Override
        public void onImageFailed() {
            showErrorMessage(getString(R.string.cant_retrieve_image));
        }
    };

    /**
     * The arguments of a page: the registration so far and the flow it belongs to.
     */
    public static class FragmentBuilderBase extends FragmentBundle {
        public FragmentBuilderBase setRegistrationInfo(RegistrationInfo info) {
            putValue(ARG_INFO, info);
            return this;
        }

        public FragmentBuilderBase setRegistrationFlow(RegistrationFlow flow) {
            putValue(ARG_FLOW, flow);
            return this;
        }
    }

    /**
     * Keeps what the page holds in the registration info.
     */
    protected abstract void commitInput();

    protected abstract void persistState();

    protected abstract void restoreState();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The stores are injected before super.onCreate runs.
        FragmentInjector.getComponent(getActivity()).inject(this);
        super.onCreate(savedInstanceState);
        // These are null when the builder did not set them; isLastPage needs the flow.
        registrationInfo = getArguments().getParcelable(ARG_INFO);
        registrationFlow = getArguments().getParcelable(ARG_FLOW);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Input is committed first and then state is persisted, whenever the page is paused,
        // including when the next page opens over it.
        commitInput();
        persistState();
    }

    /**
     * The result the registration gives once its last page is done.
     */
    protected final Bundle flowResult() {
        // Each call builds a new bundle from the page's current info and flow.
        Bundle result = new Bundle();
        result.putParcelable(ARG_INFO, registrationInfo);
        result.putParcelable(ARG_FLOW, registrationFlow);
        return result;
    }

    /**
     * The registration info a flow's result carries.
     */
    public static RegistrationInfo registrationOf(Bundle result) {
        return result.getParcelable(ARG_INFO);
    }

    /**
     * Takes the registration and flow as the page this one opened closed with them.
     */
    protected void onPageResult(Bundle result) {
        RegistrationInfo info = result.getParcelable(ARG_INFO);
        RegistrationFlow flow = result.getParcelable(ARG_FLOW);
        // A key missing from the result leaves this page's own value in place.
        if (info != null) {
            registrationInfo = info;
        }
        if (flow != null) {
            registrationFlow = flow;
        }
    }

    protected boolean isLastPage() {
        // The flow decides by page class. Registration starts a flow whose last page is
        // KikMultiPageRegConfirmFragment.
        return registrationFlow.isLastPage(getClass());
    }

    protected void finishPage() {
        finish();
    }

    /**
     * Clears the field's error as the user types again.
     */
    protected void fadeIn(EditText field) {
        field.setError(null);
    }

    /**
     * Makes the keyboard's action on the field "next", on a field of the given number of lines.
     */
    protected void setupNextButtonIMEOption(EditText field, int lines) {
        field.setMaxLines(lines);
        field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * True on a short screen, where the pages shrink their controls.
     */
    protected boolean isCompactLayout() {
        // The height is in dp: 479 is compact, 480 is not.
        return getResources().getConfiguration().screenHeightDp < 480;
    }

    protected void showFieldError(EditText field, String message, Drawable icon) {
        if (icon != null) {
            // An error icon with no bounds is not drawn, so its intrinsic size is used.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        field.setError(message, icon);
    }

    protected void reportFieldError(String field) {
        analytics.createEvent("Registration Field Error").put("Field", field).build().send();
    }

    protected void showErrorMessage(String message) {
        showErrorDialog(getString(R.string.title_oops), message);
    }
}
