package lynx.plus.payment;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import kik.core.group.CreditCard;

/**
 * The text the payment screens show for amounts, cards and expiry dates.
 */
public final class PaymentFormatter {

    private PaymentFormatter() {
    }

    /**
     * An amount in cents as dollars, e.g. 1250 as "$12.50".
     */
    public static String formatAmount(int cents) {
        // Scale 2 turns cents into dollars without float rounding, e.g. 1250 becomes 12.50.
        // Locale.US keeps the dollar sign and separators fixed.
        return NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal.valueOf(cents, 2));
    }

    /**
     * The card's type and last digits, e.g. "Visa •••• 4242"; a part the card lacks is left out.
     */
    public static String formatCard(CreditCard card) {
        StringBuilder text = new StringBuilder();
        if (card.getCardType() != null) {
            text.append(card.getCardType());
        }
        if (card.getLastDigits() != null) {
            // The space is added only after a type, so a card with digits alone reads "•••• 4242".
            text.append(text.length() > 0 ? " " : "").append("\u2022\u2022\u2022\u2022 ").append(card.getLastDigits());
        }
        return text.toString();
    }

    /**
     * The expiry date as "MM/YY", e.g. month 3 of 2027 as "03/27".
     */
    public static String formatExpiryDate(int month, int year) {
        // Locale.US keeps ASCII digits on any device; year % 100 turns 2027 into 27, and 2005 pads
        // to "05".
        return String.format(Locale.US, "%02d/%02d", month, year % 100);
    }
}
