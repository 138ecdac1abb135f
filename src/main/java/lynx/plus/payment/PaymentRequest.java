package lynx.plus.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment to submit: the card token to pay with (none for the card on file), who pays whom, the
 * amount in cents with its currency, and the transaction and message it answers.
 */
public final class PaymentRequest {
    private final String tokenId;
    private final String username;
    private final String sellerName;
    /**
     * In cents, e.g. 1250 for 12.50.
     */
    private final int amount;
    private final String confirmationMsgId;
    private final String transactionId;
    private final String description;
    private final String currency;
    private final boolean rememberCard;
    private final String metadata;

    public PaymentRequest(String tokenId, String username, String sellerName, int amount, String confirmationMsgId, String transactionId,
                          String description, String currency, boolean rememberCard, String metadata) {
        this.tokenId = tokenId;
        this.username = username;
        this.sellerName = sellerName;
        this.amount = amount;
        this.confirmationMsgId = confirmationMsgId;
        this.transactionId = transactionId;
        this.description = description;
        this.currency = currency;
        this.rememberCard = rememberCard;
        this.metadata = metadata;
    }

    public String getTokenId() {
        return tokenId;
    }

    /**
     * The charge as the billing service reads it; the card token goes beside it. Missing values are
     * left out.
     */
    public String toJson() throws JSONException {
        // These keys are the billing service's field names. The body is hashed and signed as it
        // stands, so renaming or reordering keys changes the digest.
        return new JSONObject()
                .put("username", username)
                .put("seller_name", sellerName)
                .put("amount", amount)
                .put("confirmation_msg_id", confirmationMsgId)
                .put("transaction_id", transactionId)
                .put("description", description)
                .put("currency", currency)
                .put("remember_card", rememberCard)
                .put("metadata", metadata)
                .toString();
    }
}
