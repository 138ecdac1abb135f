/*
 * ButterKnife binder for the phone-number entry view: bind looks up the edit text, its error label
 * and the area-code label, and wires clicks on the area code, the verify button and the "why
 * needed" link to the view's handlers; unbind clears the three fields.
 */
package lynx.plus.chat.view.registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;

public class RegPhoneVerificationEnterNumberViewImpl$$ViewBinder<T extends RegPhoneVerificationEnterNumberViewImpl> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T t, final Object source) {
        // findRequiredView throws if the id is missing from source, and castView throws on a wrong
        // type; the quoted text names the member in those messages.
        t._phoneEditText = finder.castView(finder.findRequiredView(source, R.id.reg_pv_enter_phone_edit_text, "field '_phoneEditText'"), R.id.reg_pv_enter_phone_edit_text, "field '_phoneEditText'");
        t._phoneEditTextError = finder.castView(finder.findRequiredView(source, R.id.reg_pv_enter_phone_edit_text_error, "field '_phoneEditTextError'"), R.id.reg_pv_enter_phone_edit_text_error, "field '_phoneEditTextError'");
        // A single lookup fills _areaCode and also receives the onAreaCodeClick listener.
        final View view = finder.findRequiredView(source, R.id.reg_pv_enter_phone_area_code, "field '_areaCode' and method 'onAreaCodeClick'");
        t._areaCode = finder.castView(view, R.id.reg_pv_enter_phone_area_code, "field '_areaCode'");
        // The debouncing listener ignores a click that arrives while the previous one is still
        // being handled, so rapid taps fire once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                t.onAreaCodeClick();
            }
        });
        ((View)finder.findRequiredView(source, R.id.reg_pv_enter_phone_verify_button, "method 'onVerifyClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                t.onVerifyClick();
            }
        });
        ((View)finder.findRequiredView(source, R.id.reg_pv_enter_phone_why_needed, "method 'onWhyNeededClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                t.onWhyNeededClick();
            }
        });
    }

    @Override
    public void unbind(final T t) {
        // Only the three fields are nulled, and the click listeners set in bind stay attached to
        // their views.
        t._phoneEditText = null;
        t._phoneEditTextError = null;
        t._areaCode = null;
    }
}
