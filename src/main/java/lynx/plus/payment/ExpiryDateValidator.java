/*
 * Validates an "MM/YY" field by splitting it at the slash and passing month and year to the card's
 * own expiry check.
 */
package lynx.plus.payment;

import com.rengwuxian.materialedittext.validation.METValidator;
import com.stripe.android.model.Card;

/**
 * Accepts an expiry date written "MM/YY" whose month has not passed.
 */
public class ExpiryDateValidator extends METValidator {

    public ExpiryDateValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        String[] parts = text.toString().split("/");
        // "1227" or "12/27/1" give a part count other than two, so they fail before any parsing.
        if (parts.length != 2) {
            return false;
        }
        try {
            return new Card(null, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), null).validateExpiryDate();
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
