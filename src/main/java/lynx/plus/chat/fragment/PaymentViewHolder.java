/*
 * Row holder for a payment suggested response. bind shows the payment amount as formatted by
 * PaymentFormatter, and the same formatting is also offered as a static method.
 */
package lynx.plus.chat.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kik.core.group.PaymentResult;
import kik.core.group.SuggestedResponse;
import lynx.plus.R;
import lynx.plus.payment.PaymentFormatter;

public final class PaymentViewHolder extends lynx.plus.chat.fragment.SuggestedResponseTextViewHolder
{
	public static View inflateView(ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.layout_suggested_response_payment, parent, false);
	}

	/**
	 * The adapter calls this before any row exists, to compare a payment's label length against
	 * its text limit.
	 */
	public static String getPreviewText(PaymentResult pResult) { return PaymentFormatter.formatAmount(pResult.getAmount()); }

	public PaymentViewHolder(View itemView) { super(itemView, null); }

	@Override
	public final void bind(SuggestedResponse message)
	{
		if((message instanceof PaymentResult)) {
			setText(PaymentFormatter.formatAmount(((PaymentResult)message).getAmount()));
		}
	}
}
