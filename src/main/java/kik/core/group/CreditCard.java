package kik.core.group;

/**
 * A payment card as the user sees it: its type and the last digits of its number.
 */
public final class CreditCard {
    private final String lastDigits;
    private final String cardType;

    /**
     * Holds only the last digits and the card type as given; nothing is parsed or checked.
     */
    public CreditCard(String lastDigits, String cardType) {
        this.lastDigits = lastDigits;
        this.cardType = cardType;
    }

    public final String getLastDigits() {
        return this.lastDigits;
    }

    public final String getCardType() {
        return this.cardType;
    }
}
