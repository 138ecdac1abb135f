/*
 * Registration page that collects a password. onCreateView inflates and binds the layout, attaches
 * a live validation watcher, and routes both the next button and the keyboard's next action into
 * onNextTapped. That method checks the text against passwordRegex, stores only a hash in
 * registrationInfo and launches the birthday page. The page's returned bundle goes to onPageResult
 * and is passed upward with setResult and finishPage when this is the last page or the flow has a
 * result. Nothing is persisted between sessions.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenterex.reactive.PromiseListener;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.TextValidationWatcher;

public class KikMultiPageRegPasswordFragment extends KikMultiPageRegFragmentBase {

    @Bind(R.id.password_field)
    protected EditText _passwordField;

    @Bind(R.id.next_button)
    protected Button _nextButton;

    private String passwordRegex;

    public static final class PasswordFragmentBuilder extends KikMultiPageRegFragmentBase.FragmentBuilderBase {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contain, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.registration_password, contain, false);
        ButterKnife.bind(this, v);

        // Requires four or more characters: matches() in onNextTapped needs the whole text to fit,
        // and '.' excludes line terminators.
        passwordRegex = "^.{4,}$";

        _passwordField.getResources();
        _passwordField.addTextChangedListener(new TextValidationWatcher(
                _passwordField,
                KikApplication.getDrawableResource(R.drawable.done_color),
                KikApplication.getDrawableResource(R.drawable.delete_color),
                passwordRegex) {
            // Runs fadeIn on every text change, then lets the base watcher react to the new text.
            @Override
            public void afterTextChanged(Editable s) {
                fadeIn(_passwordField);
                super.afterTextChanged(s);
            }
        });

        _nextButton.setOnClickListener(nextClickListener);

        _passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // Only the keyboard's next action advances; returning true consumes it, while
                // other actions return false so default handling still applies.
                if(i == EditorInfo.IME_ACTION_NEXT){
                    onNextTapped();
                    return true;
                }
                return false;
            }
        });

        setupNextButtonIMEOption(_passwordField, 1);

        analytics.createEvent("Registration Page 2 Shown").build().send();
        if(isCompactLayout()){
            ViewUtils.layoutOf(_nextButton).setHeight(KikApplication.dpToPx(36));
        }
        return v;
    }

    private View.OnClickListener nextClickListener = new ViewUtils.SimpleClickListener() {
        @Override
        public void onClicked() {
            onNextTapped();
        }
    };

    private void onNextTapped() {
        // Example: 'abc' fails, showing the too-short error and sending Has Local Error true;
        // 'abcd' passes and moves on to the birthday page.
        if(_passwordField.getText().toString().matches(passwordRegex)) {
            analytics.createEvent("Registration Page 2 Next Tapped").put("Has Local Error", false).build().send();

            // Only the hash of the password is kept in registrationInfo, which is then handed to
            // the birthday page builder.
            registrationInfo.setPasswordHash(passwordHasher.hash(_passwordField.getText().toString()));

            KikMultiPageRegBirthdayFragment.BirthdayFragmentBuilder b = new KikMultiPageRegBirthdayFragment.BirthdayFragmentBuilder();
            b.setRegistrationInfo(registrationInfo).setRegistrationFlow(registrationFlow);
            if (_passwordField != null) {
                ActivityLauncher.with(b, _passwordField.getContext()).withAnimations(R.anim.frag_slide_in, R.anim.frag_slide_out).start().addListener(new PromiseListener() {
                    @Override
                    public void onValue(Object paramT) {
                        // The launcher's value is cast to Bundle; any other type would throw here.
                        Bundle bundle = (Bundle) paramT;
                        super.onValue(bundle);
                        KikMultiPageRegPasswordFragment.this.onPageResult(bundle);
                        // Finishes this page only when it is the last page or the flow already
                        // holds a result, so the result bubbles back through each earlier page.
                        if (KikMultiPageRegPasswordFragment.this.isLastPage() || KikMultiPageRegPasswordFragment.this.registrationFlow.getResult() != null) {
                            KikMultiPageRegPasswordFragment.this.setResult(bundle);
                            KikMultiPageRegPasswordFragment.this.finishPage();
                        }
                    }
                });
            }
        }
        else {
            analytics.createEvent("Registration Page 2 Next Tapped").put("Has Local Error", true).build().send();
            showFieldError(_passwordField, KikApplication.getResourceString(R.string.password_too_short_message), KikApplication.getDrawableResource(R.drawable.delete_color));
            reportFieldError("Password");
        }
    }

    /**
     * Hashes whatever text is present, without the length check onNextTapped applies; skipped once
     * the views are unbound.
     */
    @Override
    protected final void commitInput() {
        if (_passwordField != null){
            registrationInfo.setPasswordHash(passwordHasher.hash(_passwordField.getText().toString()));
        }
    }

    /**
     * Left empty, so no password text or hash is written to preferences.
     */
    @Override
    protected final void persistState() {

    }

    @Override
    protected final void restoreState() {

    }
}
