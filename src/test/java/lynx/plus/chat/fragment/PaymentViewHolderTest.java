/*
 * Inflates the payment row into a FrameLayout parent and binds a 905-cent payment. It checks that
 * both the bound row and the static preview text show $9.05, the cents split into dollars and two
 * decimal places.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kik.core.group.PaymentResult;
import lynx.plus.chat.activity.FragmentWrapperActivity;

@RunWith(RobolectricTestRunner.class)
public class PaymentViewHolderTest {

    /** The payment row as the suggested responses make it; the chat screen that shows them is not in the build yet. */
    @Test
    public void paymentRowShowsTheAmount() throws InterruptedException {
        // The launcher activity only provides the context for the parent layout.
        FragmentWrapperActivity launcher = Robolectric.setupActivity(FragmentWrapperActivity.class);
        startUp();
        PaymentViewHolder row = new PaymentViewHolder(PaymentViewHolder.inflateView(new FrameLayout(launcher)));
        PaymentResult payment = new PaymentResult("Sock Shop", 905, "tx-1", "Wool socks", "USD", null);
        row.bind(payment);
        assertEquals("$9.05", ((TextView) row.itemView).getText().toString());
        assertEquals("$9.05", PaymentViewHolder.getPreviewText(payment));
    }
}
