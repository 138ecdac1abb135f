package com.fenterex.cards.browser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenterex.reactive.Promise;
import com.fenterex.ui.fragment.FragmentBase;

import lynx.plus.R;
import lynx.plus.chat.fragment.DeprecatedDescriptiveDialogFragment;
import lynx.plus.util.FragmentInjector;

/**
 * Tells the user why they are asked to prove they are a person and shows the captcha page under
 * that. The page ends on a URL that carries its "response"; the dialog then closes and resolves
 * its result with that URL under "extra.resultUrl". Cancelling the dialog cancels the result.
 */
public class PreCaptchaDescriptiveDialogFragment extends DeprecatedDescriptiveDialogFragment {
    public static final String EXTRA_RESULT_URL = "extra.resultUrl";

    private final Promise<Bundle> result = new Promise<>();

    /** The arguments: the captcha page, and the screen it is shown over. */
    public static final class Builder extends FragmentBase.FragmentBundle {
        private static final String KEY_URL = "captcha.url";
        private static final String KEY_ORIGIN = "captcha.origin";

        public Builder setUrl(String url) {
            putString(KEY_URL, url);
            return this;
        }

        public Builder setOrigin(String origin) {
            putString(KEY_ORIGIN, origin);
            return this;
        }
    }

    public Promise<Bundle> getResult() {
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentInjector.getComponent(getActivity()).inject(this);
        Builder args = new Builder();
        args.setBundle(getArguments());
        analyticsTracker.createEvent("Captcha Shown").put("Origin", args.getString(Builder.KEY_ORIGIN)).addDefaults().send();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder args = new Builder();
        args.setBundle(getArguments());
        title = getString(R.string.title_captcha);
        message = getString(R.string.description_captcha);
        WebView page = new WebView(getActivity());
        page.getSettings().setJavaScriptEnabled(true);
        page.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri ending = Uri.parse(url);
                if (!ending.isHierarchical() || ending.getQueryParameter("response") == null) {
                    return false;
                }
                Bundle solved = new Bundle();
                solved.putString(EXTRA_RESULT_URL, url);
                dismissAllowingStateLoss();
                result.resolve(solved);
                return true;
            }
        });
        page.loadUrl(args.getString(Builder.KEY_URL));
        contentView = page;
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        result.cancel();
    }
}
