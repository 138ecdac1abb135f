package kik.core.net.challenge;

/**
 * Asks the server to send a verification code to a phone number. The result is the id of the
 * challenge the code answers.
 */
public final class RequestCodeMessage extends ChallengeMessage {
    /**
     * All three values are kept as given. Nothing here checks that the number and calling code
     * hold only digits, and nothing joins them.
     */
    private final String number;
    private final String countryCode;
    private final String username;

    /**
     * @param number      the national number, digits only
     * @param countryCode the calling code of the number's country, digits only
     */
    public RequestCodeMessage(String number, String countryCode, String username) {
        this.number = number;
        this.countryCode = countryCode;
        this.username = username;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getUsername() {
        return this.username;
    }
}
