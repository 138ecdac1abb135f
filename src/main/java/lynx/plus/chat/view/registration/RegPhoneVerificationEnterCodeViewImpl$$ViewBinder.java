/*
 * ButterKnife binder for the code-entry view: bind looks up the four fields and wires the resend
 * and verify clicks, and unbind clears those fields.
 */
package lynx.plus.chat.view.registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;

public class RegPhoneVerificationEnterCodeViewImpl$$ViewBinder<T extends RegPhoneVerificationEnterCodeViewImpl> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T t, final Object source) {
        // findRequiredView throws when the id is absent from source, and castView throws on a
        // wrong view type; the quoted description is used in those error messages.
        t._enteredPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.reg_pv_enter_code_entered_number, "field '_enteredPhoneNumber'"), R.id.reg_pv_enter_code_entered_number, "field '_enteredPhoneNumber'");
        t._verificationCodeField = finder.castView(finder.findRequiredView(source, R.id.reg_pv_enter_code_verification_field, "field '_verificationCodeField'"), R.id.reg_pv_enter_code_verification_field, "field '_verificationCodeField'");
        t._verificationCodeError = finder.castView(finder.findRequiredView(source, R.id.reg_pv_enter_code_verification_field_error, "field '_verificationCodeError'"), R.id.reg_pv_enter_code_verification_field_error, "field '_verificationCodeError'");
        // One lookup serves both the _resendCodeField field and its click handler, so the view is
        // found only once.
        final View view = finder.findRequiredView(source, R.id.reg_pv_enter_code_resend_code, "field '_resendCodeField' and method 'onResendCodeClick'");
        t._resendCodeField = finder.castView(view, R.id.reg_pv_enter_code_resend_code, "field '_resendCodeField'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so quick double taps trigger onResendCodeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                t.onResendCodeClick();
            }
        });
        ((View)finder.findRequiredView(source, R.id.reg_pv_enter_code_verify_button, "method 'onVerifyButtonClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                t.onVerifyButtonClicked();
            }
        });
    }

    @Override
    public void unbind(final T t) {
        // Only field references are cleared here, and the click listeners set in bind stay on the
        // views.
        t._enteredPhoneNumber = null;
        t._verificationCodeField = null;
        t._verificationCodeError = null;
        t._resendCodeField = null;
    }
}
