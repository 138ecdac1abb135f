package kik.core.group;

/**
 * A payment the user is asked to make, offered as a suggested response: who is paid, how much in
 * the currency's smallest unit (cents), and the transaction it belongs to.
 */
public final class PaymentResult extends SuggestedResponse {
    private final String sellerName;
    /**
     * In the currency's smallest unit: 1999 stands for 19.99 in a two-decimal currency such as
     * dollars.
     */
    private final int amount;
    private final String transactionId;
    private final String description;
    private final String currency;
    private final String metadata;

    public PaymentResult(String sellerName, int amount, String transactionId, String description, String currency, String metadata) {
        this.sellerName = sellerName;
        this.amount = amount;
        this.transactionId = transactionId;
        this.description = description;
        this.currency = currency;
        this.metadata = metadata;
    }

    public final String getSellerName() {
        return this.sellerName;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getMetadata() {
        return this.metadata;
    }

    /**
     * The transaction the payment belongs to.
     */
    @Override
    public final String getContent() {
        // The content is the transaction id alone; seller, amount and currency are read through
        // their own getters.
        return this.transactionId;
    }
}
