package lynx.plus.payment;

/**
 * The billing service refused a payment; the message says why.
 */
public class PaymentException extends Exception {

    /**
     * The reason becomes getMessage() and may be null when the failure carried no message.
     */
    public PaymentException(String reason) {
        super(reason);
    }
}
