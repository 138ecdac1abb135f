package lynx.plus.payment;

import com.rengwuxian.materialedittext.validation.METValidator;
import com.stripe.android.model.Card;

/**
 * Accepts a card number, spaces allowed, of a known card type, of that type's length and passing
 * the check digit.
 */
public class CardNumberValidator extends METValidator {

    public CardNumberValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        // Only the number is given, as the check needs no other field; isEmpty is not consulted.
        return new Card(text.toString(), null, null, null).validateNumber();
    }
}
