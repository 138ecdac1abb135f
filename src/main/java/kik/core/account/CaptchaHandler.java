package kik.core.account;

import com.fenterex.reactive.Promise;

/**
 * Has the user solve the captcha the server asks for before it answers.
 */
public interface CaptchaHandler {
    /**
     * @param url the captcha page the server named
     * @return the URL the page ended on once solved, which carries the answer for the server
     */
    Promise<String> handleCaptcha(String url);
}
