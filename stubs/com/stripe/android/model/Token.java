// Stand-in for the Stripe Android SDK, which Maven Central does not serve.
package com.stripe.android.model;

/**
 * A single-use card token made by {@link com.stripe.android.Stripe#createToken}.
 */
public class Token {
    private final String id;
    private final Card card;

    public Token(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
