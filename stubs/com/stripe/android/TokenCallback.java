// Stand-in for the Stripe Android SDK, which Maven Central does not serve.
package com.stripe.android;

import com.stripe.android.model.Token;

/**
 * Receives the outcome of {@link Stripe#createToken}: the token, or the reason none was made.
 */
public interface TokenCallback {
    void onSuccess(Token token);

    void onError(Exception error);
}
