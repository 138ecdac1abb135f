// Stand-in for the chat server's challenges: the phone verification codes it texts, and the captcha
// it asks for once a code has been guessed wrong too often. The real server cannot be had.
package lynx.plus.stubs;

import android.net.Uri;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kik.core.net.challenge.ChallengeMessage;
import kik.core.net.challenge.RequestCodeMessage;
import kik.core.net.challenge.VerifyCodeMessage;

/**
 * Answers the challenge messages from its own state, on the connection's executor. A code is sent
 * to a valid number at most once a minute and answers the challenge it was sent for; after
 * WRONG_CODES_BEFORE_CAPTCHA wrong codes the challenge is checked again only once its captcha is
 * solved. Errors: 400 no such challenge, or no number that can take a text; 401 wrong code; 429 a new
 * code asked for too early.
 */
public final class ChallengeServer {
    /** How long a number waits for its next text; tests shorten it. */
    public static long RESEND_WINDOW_MS = 60000L;
    public static final int WRONG_CODES_BEFORE_CAPTCHA = 3;
    /** The captcha page; a solved page ends on its own URL with the answer as "response". */
    public static final String CAPTCHA_PAGE = "https://captcha.lynx.plus/captcha";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Challenge> challenges = new HashMap<>();
    /** The last text sent to each number (E.164), and when. */
    private final Map<String, String> texts = new HashMap<>();
    private final Map<String, Long> textTimes = new HashMap<>();
    /** The answer of each captcha asked for, by its id. */
    private final Map<String, String> captchas = new HashMap<>();

    /** The server asks for the captcha at the URL before it answers the request. */
    public static final class CaptchaRequired extends RuntimeException {
        private final String url;

        CaptchaRequired(String url) {
            super("A captcha must be solved first");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }
    }

    synchronized void answer(ChallengeMessage message) {
        if (message instanceof RequestCodeMessage) {
            requestCode((RequestCodeMessage) message);
        } else if (message instanceof VerifyCodeMessage) {
            verifyCode((VerifyCodeMessage) message);
        } else {
            message.setError(400);
        }
    }

    private void requestCode(RequestCodeMessage request) {
        String number = e164(request.getCountryCode(), request.getNumber());
        if (number == null) {
            request.setError(400);
            return;
        }
        Long sent = this.textTimes.get(number);
        long now = System.currentTimeMillis();
        if (sent != null && now - sent < RESEND_WINDOW_MS) {
            request.setError(429);
            return;
        }
        Challenge challenge = new Challenge(request.getUsername(), String.format(Locale.ROOT, "%06d", this.random.nextInt(1000000)));
        String id = token();
        this.challenges.put(id, challenge);
        this.texts.put(number, challenge.code);
        this.textTimes.put(number, now);
        request.setResult(id);
    }

    private void verifyCode(VerifyCodeMessage verify) {
        Challenge challenge = verify.getChallengeId() == null ? null : this.challenges.get(verify.getChallengeId());
        if (challenge == null || !same(challenge.username, verify.getUsername())) {
            verify.setError(400);
            return;
        }
        if (challenge.reference == null) {
            if (challenge.wrongCodes >= WRONG_CODES_BEFORE_CAPTCHA) {
                if (challenge.captcha == null) {
                    challenge.captcha = token();
                    this.captchas.put(challenge.captcha, token());
                }
                throw new CaptchaRequired(CAPTCHA_PAGE + "?id=" + challenge.captcha);
            }
            if (!challenge.code.equals(verify.getCode())) {
                challenge.wrongCodes++;
                verify.setError(401);
                return;
            }
            challenge.reference = token();
        }
        verify.setResult(challenge.reference);
    }

    /**
     * Takes the URL a solved captcha page ended on: a right answer lets its challenge be checked
     * again. False for a wrong answer or an unknown captcha.
     */
    synchronized boolean acceptCaptcha(String resultUrl) {
        Uri page = Uri.parse(resultUrl);
        String id = page.getQueryParameter("id");
        String answer = id == null ? null : this.captchas.get(id);
        if (answer == null || !answer.equals(page.getQueryParameter("response"))) {
            return false;
        }
        this.captchas.remove(id);
        for (Challenge challenge : this.challenges.values()) {
            if (id.equals(challenge.captcha)) {
                challenge.captcha = null;
                challenge.wrongCodes = 0;
            }
        }
        return true;
    }

    /** The last code texted to the number (E.164, as "+15145550123"); null for none. */
    public synchronized String textSentTo(String number) {
        return this.texts.get(number);
    }

    /** The URL the captcha page at the given URL ends on once the user solves it. */
    public synchronized String solvedCaptchaPage(String captchaUrl) {
        String answer = this.captchas.get(Uri.parse(captchaUrl).getQueryParameter("id"));
        return answer == null ? null : captchaUrl + "&response=" + answer;
    }

    /** The number in E.164 when it is a valid number of the country that can take texts; null otherwise. */
    private static String e164(String countryCode, String number) {
        if (countryCode == null || number == null || !countryCode.matches("[0-9]{1,3}") || !number.matches("[0-9]+")) {
            return null;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse("+" + countryCode + number, null);
            PhoneNumberUtil.PhoneNumberType type = util.getNumberType(parsed);
            boolean texts = type == PhoneNumberUtil.PhoneNumberType.MOBILE || type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE;
            return util.isValidNumber(parsed) && texts ? util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164) : null;
        } catch (NumberParseException e) {
            return null;
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private String token() {
        return Long.toString(this.random.nextLong() & Long.MAX_VALUE, 36);
    }

    private static final class Challenge {
        final String username;
        final String code;
        int wrongCodes;
        /** The id of the captcha asked for; null while none is. */
        String captcha;
        /** Given once the right code came. */
        String reference;

        Challenge(String username, String code) {
            this.username = username;
            this.code = code;
        }
    }
}
