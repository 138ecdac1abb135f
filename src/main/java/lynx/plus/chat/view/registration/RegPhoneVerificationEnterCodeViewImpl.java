/*
 * Code-entry screen for phone verification, implemented as a RelativeLayout. Each constructor
 * creates a text watcher and then calls initView, which inflates the layout, binds the views and
 * attaches the watcher. Code edits, resend taps and verify taps go to one
 * PhoneVerificationListener. The presenter pushes the phone number, the code, the resend text and
 * color, errors and keyboard focus back through the interface methods.
 */
package lynx.plus.chat.view.registration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenterex.util.TextWatcherAdapter;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.view.PhoneVerificationView;
import lynx.plus.util.InputFocuser;
import lynx.plus.widget.ErrorFieldHelper;
import lynx.plus.widget.RobotoEditText;

/**
 * All four constructors share one setup path, so layout inflation works from XML as well as from
 * code.
 */
public class RegPhoneVerificationEnterCodeViewImpl extends RelativeLayout implements PhoneVerificationView
{
    @Bind({R.id.reg_pv_enter_code_resend_code})
    TextView _resendCodeField;
    @Bind({R.id.reg_pv_enter_code_entered_number})
    TextView _enteredPhoneNumber;
    @Bind({R.id.reg_pv_enter_code_verification_field_error})
    TextView _verificationCodeError;
    @Bind({R.id.reg_pv_enter_code_verification_field})
    RobotoEditText _verificationCodeField;

    /**
     * May be null until setListener is called; each callback checks it, so events before then are
     * dropped.
     */
    private PhoneVerificationView.PhoneVerificationListener listener;

    /**
     * The watcher is the only path by which typed text reaches the listener, and it sends the
     * whole field text after every change.
     */
    private TextWatcher _codeWatcher;
    private ErrorFieldHelper errorHelper;
    private Drawable errorIcon;

    public RegPhoneVerificationEnterCodeViewImpl(final Context context) {
        super(context);

        // The watcher must be assigned before initView, because initView attaches this field to
        // the code input.
        _codeWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                if (listener != null) {
                    listener.onCodeChanged(editable.toString());
                }
            }
        };

        this.initView(context);
    }

    public RegPhoneVerificationEnterCodeViewImpl(final Context context, final AttributeSet set) {
        super(context, set);

        _codeWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                if (listener != null) {
                    listener.onCodeChanged(editable.toString());
                }
            }
        };

        this.initView(context);
    }

    public RegPhoneVerificationEnterCodeViewImpl(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);

        _codeWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                if (listener != null) {
                    listener.onCodeChanged(editable.toString());
                }
            }
        };

        this.initView(context);
    }

    public RegPhoneVerificationEnterCodeViewImpl(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);

        _codeWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                if (listener != null) {
                    listener.onCodeChanged(editable.toString());
                }
            }
        };

        this.initView(context);
    }

    private void initView(final Context context) {
        // The inflated children become children of this layout itself, because this is passed as
        // the root.
        inflate(context, R.layout.registration_pv_enter_code_inner, this);

        // In the layout editor preview nothing is bound and the helper and icons stay null, so the
        // interface methods would fail there.
        if (!isInEditMode()) {
            ButterKnife.bind(this);

            // Attached only after ButterKnife.bind, because before that _verificationCodeField is
            // still null.
            _verificationCodeField.addTextChangedListener(_codeWatcher);
            // The helper ties the input to its error label, and showError and clearError go
            // through it.
            errorHelper = new ErrorFieldHelper(_verificationCodeField, _verificationCodeError);

            errorIcon = KikApplication.getDrawableResource(R.drawable.delete_color);
        }
    }

    @Override
    public void setListener(PhoneVerificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        this._enteredPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void setCode(String code) {
        // setText fires the watcher, so setCode("1234") also calls listener.onCodeChanged("1234").
        this._verificationCodeField.setText(code);
    }

    /**
     * ButterKnife runs this through the generated binder, and also when something calls it
     * directly.
     */
    @OnClick(R.id.reg_pv_enter_code_resend_code)
    public void onResendCodeClick() {
        if (this.listener != null) {
            this.listener.onResend();
        }
    }

    @OnClick(R.id.reg_pv_enter_code_verify_button)
    public void onVerifyButtonClicked() {
        if (this.listener != null) {
            this.listener.onVerify();
        }
    }

    @Override
    public void showError(int error) {
        // The error id is resolved through KikApplication.getResourceString and shown with the
        // delete icon loaded in initView.
        this.errorHelper.showError(this.errorIcon, KikApplication.getResourceString(error));
    }

    @Override
    public void clearError() {
        this.errorHelper.clear();
    }

    @Override
    public void setResendText(String text) {
        this._resendCodeField.setText(text);
    }

    @Override
    public void setResendColor(int color) {
        // The int is passed to KikApplication.getColorResource, and the value returned becomes the
        // text color.
        this._resendCodeField.setTextColor(KikApplication.getColorResource(color));
    }

    @Override
    public void focusField(InputFocuser inputFocuser) {
        // SHOW_IMPLICIT asks for the soft keyboard as an implicit request rather than a forced
        // one.
        inputFocuser.focusInput(_verificationCodeField, InputMethodManager.SHOW_IMPLICIT);
    }
}
