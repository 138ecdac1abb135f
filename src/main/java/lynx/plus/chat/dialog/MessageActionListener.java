package lynx.plus.chat.dialog;

import android.view.View;

import kik.core.group.FriendPickerRequest;
import kik.core.group.PaymentResult;
import kik.core.group.TextSuggestedResponse;

/**
 * What the chat does with the suggested responses the user taps or touches.
 */
public interface MessageActionListener {
    void onTextResponseClicked(View view, TextSuggestedResponse response);

    void onPaymentClicked(PaymentResult payment);

    /**
     * The view and position are those of the tapped row.
     */
    void onFriendPickerClicked(FriendPickerRequest request, View view, int position);

    /**
     * A response this app has no row for; the address of a link response, else null.
     */
    void onUnsupportedItemClicked(String content);

    /**
     * A touch on the row at the position; true when it was handled.
     */
    boolean onItemTouched(int action, int position);
}
