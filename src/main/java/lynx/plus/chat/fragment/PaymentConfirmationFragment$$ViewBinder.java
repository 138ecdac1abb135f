/*
 * Fills the payment confirmation fragment's seven view fields from a layout and clears them again.
 * bind looks up each id in the source with a required lookup followed by a typed cast. It passes
 * the field name, so a missing or mismatched view is reported against that field. unbind sets all
 * seven to null, so afterwards the fields no longer point at any view.
 */
package lynx.plus.chat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import lynx.plus.R;

public class PaymentConfirmationFragment$$ViewBinder<T extends PaymentConfirmationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target._paymentTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_total, "field '_paymentTotal'"), R.id.payment_total, "field '_paymentTotal'");
        target._paymentType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_method_type, "field '_paymentType'"), R.id.payment_method_type, "field '_paymentType'");
        target._payButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.confirm_payment_button, "field '_payButton'"), R.id.confirm_payment_button, "field '_payButton'");
        target._recipientName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recipient_name, "field '_recipientName'"), R.id.recipient_name, "field '_recipientName'");
        target._stripeAttribution = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stripe_attribution, "field '_stripeAttribution'"), R.id.stripe_attribution, "field '_stripeAttribution'");
        // The spinner is bound like the others even though the fragment keeps it hidden until a
        // payment is submitted.
        target._confirmProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.confirm_progress_spinner, "field '_confirmProgressBar'"), R.id.confirm_progress_spinner, "field '_confirmProgressBar'");
        target._currency = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_currency_marker, "field '_currency'"), R.id.payment_currency_marker, "field '_currency'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is cleared here, so a field added to bind needs a matching line
        // in unbind.
        target._paymentTotal = null;
        target._paymentType = null;
        target._payButton = null;
        target._recipientName = null;
        target._stripeAttribution = null;
        target._confirmProgressBar = null;
        target._currency = null;
    }
}
