/*
 * Declares a service whose code requests each return a Promise of a String, keyed either by a
 * target JID and number or by a PhoneNumberModel; its two Throwable types each carry an int error
 * code.
 */
package lynx.plus.challenge;

import com.fenterex.reactive.Promise;

public interface ChallengeService {
    final class RetryableChallengeException extends Throwable { public final int errorCode; public RetryableChallengeException(int errorCode) { this.errorCode = errorCode; } }
    final class FatalChallengeException extends Throwable { public final int errorCode; public FatalChallengeException(int errorCode) { this.errorCode = errorCode; } }

    Promise<String> requestCode(String challengeTargetJid, String number);

    Promise<String> requestCodeForNumber(PhoneNumberModel phoneNumber);

    void cancel();

    long getRetryDelay();
}
