/*
 * Runs a two-step phone verification over the connection store. requestCodeForNumber sends the
 * number and the region's calling code and yields a challenge ID; requestCode sends that ID with
 * the user's code and yields a registration token. Each call returns its own Promise, settled from
 * a listener on the transport's send result. The only shared state is lastRequestTime, which each
 * successful code request sets; getRetryDelay turns it into a one-minute cooldown that
 * requestCodeForNumber enforces and cancel lifts. Failures become FatalChallengeException when
 * requesting a code and RetryableChallengeException when verifying one.
 */
package lynx.plus.challenge;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import kik.core.account.ConnectionStore;
import kik.core.net.challenge.ChallengeMessage;
import kik.core.net.challenge.RequestCodeMessage;
import kik.core.net.challenge.VerifyCodeMessage;

import lynx.plus.util.StringUtil;

/**
 * Requests phone verification codes and verifies the codes entered by the user.
 */
public final class PhoneVerificationChallenge implements ChallengeService {
    private ConnectionStore transport;
    /**
     * Wall-clock millis of the last request that returned a challenge ID; 0, the initial value and
     * the value after cancel, means no cooldown is running.
     */
    private long lastRequestTime;
    private String username;

    public PhoneVerificationChallenge(ConnectionStore connectionStore, String username) {
        this.transport = connectionStore;
        this.username = username;
    }

    @Override
    public final Promise<String> requestCodeForNumber(PhoneNumberModel phoneNumber) {
        // Refuses without sending anything while the cooldown runs; for example, 20 seconds after
        // a successful request the delay is 40000, so the promise fails at once.
        if (getRetryDelay() > 0) {
            return Promises.failed(new FatalChallengeException(2));
        }

        // The country's calling code as the numbering plan knows it: 1 for American Samoa, whose
        // table entry reads 1684.
        final RequestCodeMessage request = new RequestCodeMessage(String.valueOf(phoneNumber.getNumber()),
                String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(phoneNumber.getCountry().isoCode)), username);

        final Promise<String> promise = new Promise<>();

        transport.<ChallengeMessage>send(request)
                .addListener(new PromiseListener<ChallengeMessage>() {
                    @Override
                    public void onValue(ChallengeMessage value) {
                        if (value instanceof RequestCodeMessage) {
                            final RequestCodeMessage response = (RequestCodeMessage) value;
                            final String challengeId = response.getResult();

                            // Check if there was an error; an error reply carries no challenge ID.
                            if (response.getType() == ChallengeMessage.TYPE_ERROR) {
                                handleRequestError(response, promise);
                            } else if (StringUtil.isEmpty(challengeId)) {
                                // Make sure a challenge ID was returned.
                                promise.reject(new FatalChallengeException(0));
                            } else {
                                // Only a success starts the cooldown, so an error or empty reply
                                // lets the next request go out immediately.
                                lastRequestTime = System.currentTimeMillis();
                                promise.resolve(challengeId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed send is also mapped by handleRequestError, so the caller sees a
                        // FatalChallengeException, not the raw throwable.
                        handleRequestError(request, promise);
                    }
                });

        return promise;
    }

    @Override
    public final Promise<String> requestCode(String challenge, String code) {
        // Verification neither reads nor changes lastRequestTime, so the cooldown does not apply
        // here.
        final VerifyCodeMessage request = new VerifyCodeMessage(challenge, code, username);
        final Promise<String> promise = new Promise<>();

        transport.<ChallengeMessage>send(request)
                .addListener(new PromiseListener<ChallengeMessage>() {
                    @Override
                    public void onValue(ChallengeMessage value) {

                        if (value instanceof VerifyCodeMessage) {
                            VerifyCodeMessage response = (VerifyCodeMessage) value;
                            String registrationToken = response.getResult();

                            // Check if there was an error; an error reply carries no token.
                            if (response.getType() == ChallengeMessage.TYPE_ERROR) {
                                handleVerifyError(response, promise);
                            } else if (StringUtil.isEmpty(registrationToken)) {
                                // Make sure a token was returned.
                                promise.reject(new RetryableChallengeException(0));
                            } else {
                                promise.resolve(registrationToken);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed send is mapped by handleVerifyError, so every failure on this
                        // path is a RetryableChallengeException.
                        handleVerifyError(request, promise);
                    }
                });

        return promise;
    }

    // A new code can be requested one minute after the last successful request.
    @Override
    public final long getRetryDelay() {
        // Example: a request succeeded at 1,000,000 ms and now is 1,015,000 ms, so delta is 15000
        // and 45000 ms remain. With lastRequestTime at 0, delta is the whole clock value and the
        // result is 0. A delta of exactly 60000 also gives 0.
        long delta = System.currentTimeMillis() - lastRequestTime;
        if (delta > 60000L) {
            return 0L;
        }
        return 60000L - delta;
    }

    @Override
    public final void cancel() {
        // Zeroing the timestamp makes getRetryDelay return 0, so the next requestCodeForNumber is
        // sent at once.
        lastRequestTime = 0;
    }

    /**
     * Codes 400 and 500 are passed on in the exception, and any other code becomes 0. Every branch
     * rejects, so the promise is always settled.
     */
    private static void handleRequestError(RequestCodeMessage response, Promise<String> promise) {
        switch (response.getErrorCode()) {
            case 400:
                promise.reject(new FatalChallengeException(400));
                break;
            case 500:
                promise.reject(new FatalChallengeException(500));
                break;
            default:
                promise.reject(new FatalChallengeException(0));
        }
    }

    /**
     * The same mapping for verification, which also keeps 401, but every result here is retryable
     * rather than fatal.
     */
    private static void handleVerifyError(VerifyCodeMessage response, Promise<String> promise) {
        switch (response.getErrorCode()) {
            case 500:
                promise.reject(new RetryableChallengeException(500));
                break;
            case 400:
                promise.reject(new RetryableChallengeException(400));
                break;
            case 401:
                promise.reject(new RetryableChallengeException(401));
                break;
            default:
                promise.reject(new RetryableChallengeException(0));
        }
    }
}
