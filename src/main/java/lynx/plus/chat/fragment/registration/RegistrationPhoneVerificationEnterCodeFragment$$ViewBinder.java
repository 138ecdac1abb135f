/*
 * Connects the enter-code fragment to its inflated layout. bind casts the required code-entry view
 * into the fragment's field and sends debounced clicks on the skip button to the fragment's skip
 * handler.
 */
package lynx.plus.chat.fragment.registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;
import lynx.plus.chat.view.PhoneVerificationView;

public class RegistrationPhoneVerificationEnterCodeFragment$$ViewBinder<T extends RegistrationPhoneVerificationEnterCodeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target._enterCodeView = (PhoneVerificationView) finder.castView((View) finder.findRequiredView(source, R.id.reg_pv_enter_code_view, "field '_enterCodeView'"), R.id.reg_pv_enter_code_view, "field '_enterCodeView'");
        ((View) finder.findRequiredView(source, R.id.reg_pv_enter_code_skip_button, "method 'onSkipPhoneVerificationClick'")).setOnClickListener(new DebouncingOnClickListener() { 
            @Override
            public void doClick(View p0) {
                target.onSkipPhoneVerificationClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field reference is cleared here; the skip button keeps its click listener.
        target._enterCodeView = null;
    }
}
