/*
 * Connects an AddPaymentMethodFragment to its inflated layout. bind looks up seven required views
 * by id, stores them in the fragment's fields, and wires the scan button to onScanPress through a
 * debouncing click listener. unbind clears those same seven fields so the fragment no longer holds
 * the views.
 */
package lynx.plus.chat.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;

public class AddPaymentMethodFragment$$ViewBinder<T extends AddPaymentMethodFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call passes a description string that appears in the failure
        // message when the id is missing from the layout. castView then converts the found view to
        // the field's declared type.
        target._titleTextView = finder.castView((View) finder.findRequiredView(source, R.id.title_view, "field '_titleTextView'"), R.id.title_view, "field '_titleTextView'");
        target._ccNumText = finder.castView((View) finder.findRequiredView(source, R.id.credit_card_number, "field '_ccNumText'"), R.id.credit_card_number, "field '_ccNumText'");
        target._ccExpiryText = finder.castView((View) finder.findRequiredView(source, R.id.credit_card_expiry, "field '_ccExpiryText'"), R.id.credit_card_expiry, "field '_ccExpiryText'");
        target._ccCvvText = finder.castView((View) finder.findRequiredView(source, R.id.credit_card_cvv, "field '_ccCvvText'"), R.id.credit_card_cvv, "field '_ccCvvText'");
        target._nextButton = finder.castView((View) finder.findRequiredView(source, R.id.next, "field '_nextButton'"), R.id.next, "field '_nextButton'");
        target._attribution = finder.castView((View) finder.findRequiredView(source, R.id.stripe_attribution, "field '_attribution'"), R.id.stripe_attribution, "field '_attribution'");
        target._rememberCardCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.remember_credit_card_checkbox, "field '_rememberCardCheckBox'"), R.id.remember_credit_card_checkbox, "field '_rememberCardCheckBox'");
        // The scan button is not stored in a field, since only its listener is set. This is why
        // unbind has nothing to clear for it.
        finder.<View>findRequiredView(source, R.id.scan_button, "method 'onScanPress'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onScanPress();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target._titleTextView = null;
        target._ccNumText = null;
        target._ccExpiryText = null;
        target._ccCvvText = null;
        target._nextButton = null;
        target._attribution = null;
        target._rememberCardCheckBox = null;
    }
}
