// Stand-in for the Stripe Android SDK, which Maven Central does not serve.
package com.stripe.exception;

/**
 * Thrown when the publishable key given to {@link com.stripe.android.Stripe} cannot be used.
 */
public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
