// Stand-in for the Stripe Android SDK, which Maven Central does not serve.
package com.stripe.android;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;

/**
 * Exchanges a card for a token. No billing service is reachable here, so the account is unpaid:
 * every card is declined through {@link TokenCallback#onError} and no token is made, unless a test
 * has called {@link #setCardsAccepted(boolean)}.
 */
public class Stripe {
    private static boolean cardsAccepted = false;
    private static int tokensCreated = 0;

    public Stripe(String publishableKey) throws AuthenticationException {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new AuthenticationException("Invalid Publishable Key: a publishable key is required to create a token.");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new AuthenticationException("Invalid Publishable Key: a secret key cannot be used to create a token.");
        }
    }

    /**
     * For tests only: makes {@link #createToken} accept valid cards (true) or decline every card
     * (false, the default).
     */
    public static synchronized void setCardsAccepted(boolean accepted) {
        cardsAccepted = accepted;
    }

    /**
     * Answers through the callback before returning: a new token for a valid card when cards are
     * accepted, otherwise the decline.
     */
    public void createToken(Card card, TokenCallback callback) {
        Token token = null;
        Exception declined = null;

        synchronized (Stripe.class) {
            if (!cardsAccepted) {
                declined = new Exception("Your card was declined.");
            } else if (!card.validateCard()) {
                declined = new Exception("Your card's details are incorrect.");
            } else {
                tokensCreated++;
                token = new Token("tok_" + tokensCreated, card);
            }
        }

        // The Stripe SDK makes the token over the network and calls back later; this stub calls
        // back on the caller's thread.
        if (token != null) {
            callback.onSuccess(token);
        } else {
            callback.onError(declined);
        }
    }
}
