package kik.core.net.challenge;

/**
 * Answers a challenge with the code the user received. The result is the verification reference
 * that proves the number was verified.
 */
public final class VerifyCodeMessage extends ChallengeMessage {
    /**
     * The challenge id comes from the result of the earlier RequestCodeMessage. The code is passed
     * on as given, unchecked.
     */
    private final String challengeId;
    private final String code;
    private final String username;

    public VerifyCodeMessage(String challengeId, String code, String username) {
        this.challengeId = challengeId;
        this.code = code;
        this.username = username;
    }

    public final String getChallengeId() {
        return this.challengeId;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getUsername() {
        return this.username;
    }
}
