package lynx.plus.payment;

import com.fenterex.reactive.Promise;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

import kik.core.account.KeyStore;
import kik.core.account.LocalStorage;
import kik.core.account.ParticipantStore;

/**
 * Submits payments to the billing service and keeps the card the user asked to remember. The
 * billing service approves a charge by signing the request sent to its endpoint; the signature is
 * the receipt, and a refusal comes back as a PaymentException with the service's reason.
 */
public final class PaymentPresenter {
    /** Where the remembered card's token is kept in LocalStorage. */
    public static final String STORED_CARD_KEY = "payment.card_token";

    private final KeyStore billing;
    private final LocalStorage storage;
    /**
     * The last request whose signing succeeded; null before that.
     */
    private PaymentRequest paid;

    /**
     * The message flags the screen also hands in play no part in paying.
     */
    public PaymentPresenter(KeyStore billing, LocalStorage storage, ParticipantStore flags) {
        this.billing = billing;
        this.storage = storage;
    }

    /**
     * Resolves with the receipt once the billing service has approved the charge.
     */
    public Promise<String> submitPayment(PaymentRequest request) {
        Promise<String> receipt = new Promise<>();
        try {
            String body = request.toJson();
            // The SHA-256 hex digest is computed from the same body string that is passed to
            // signRequest.
            String digest = Hashing.sha256().hashString(body, StandardCharsets.UTF_8).toString();
            String signature = billing.signRequest(billing.getEndpoint().toString(), body, true, request.getTokenId(), digest);
            // Recorded only after signing succeeded, so storeCard never keeps the token of a
            // refused payment.
            paid = request;
            receipt.resolve(signature);
        } catch (RuntimeException | JSONException e) {
            receipt.reject(e);
        } catch (Exception e) {
            receipt.reject(new PaymentException(e.getMessage()));
        }
        return receipt;
    }

    /**
     * Keeps the token of the last card paid with, which the billing service holds on file.
     */
    public void storeCard() {
        // Does nothing until a payment has succeeded.
        if (paid != null) {
            storage.setValue(STORED_CARD_KEY, paid.getTokenId(), null);
        }
    }
}
