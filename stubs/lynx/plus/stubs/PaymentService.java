// Stand-in for the billing service that charges the app's payments. The real service cannot be had.
package lynx.plus.stubs;

import com.google.common.hash.Hashing;
import com.google.common.io.BaseEncoding;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPrivateKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import kik.core.account.KeyStore;

/**
 * The billing service, as the app's KeyStore: it approves a charge request sent to its endpoint by
 * signing it, the signature being the charge's receipt, or refuses it with the reason. No billing
 * account is reachable here, so the app is unpaid: every charge is refused and no key is made,
 * unless a test has called {@link #setPaymentsAccepted(boolean)}. A card token paid with and marked
 * to be remembered stays on file for its user, and pays that user's later charges made with no
 * token.
 */
public class PaymentService implements KeyStore {
    private static final String ENDPOINT = "https://pay.lynx.plus/v1/charges";

    private static boolean paymentsAccepted = false;

    private final Map<String, String> cardsOnFile = new HashMap<>();
    private int charges = 0;

    /**
     * For tests only: makes the service approve valid charges (true) or refuse every charge (false,
     * the default).
     */
    public static synchronized void setPaymentsAccepted(boolean accepted) {
        paymentsAccepted = accepted;
    }

    private static synchronized boolean paymentsAccepted() {
        return paymentsAccepted;
    }

    /**
     * Forgets every card on file.
     */
    @Override
    public synchronized void clear() {
        cardsOnFile.clear();
    }

    @Override
    public URL getEndpoint() {
        try {
            return new URL(ENDPOINT);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers a charge: the JSON body names the user, the amount in cents and whether to remember
     * the card; the token is the card to pay with, or null for the user's card on file; the digest
     * is the body's SHA-256 in hex.
     */
    @Override
    public synchronized String signRequest(String url, String body, boolean isHttp, String token, String digest) throws Exception {
        if (!paymentsAccepted()) {
            throw new Exception("Payment declined: this account is not set up for payments.");
        }
        if (!ENDPOINT.equals(url)) {
            throw new Exception("No such endpoint: " + url);
        }
        if (!Hashing.sha256().hashString(body, StandardCharsets.UTF_8).toString().equals(digest)) {
            throw new Exception("The request does not match its digest.");
        }
        JSONObject charge = new JSONObject(body);
        String user = charge.optString("username", null);
        if (charge.optInt("amount") <= 0) {
            throw new Exception("The amount must be more than zero.");
        }
        if (token == null && cardsOnFile.get(user) == null) {
            throw new Exception("No card to pay with.");
        }
        if (token != null && charge.optBoolean("remember_card")) {
            cardsOnFile.put(user, token);
        }
        charges++;
        return "ch_" + charges;
    }

    /**
     * As the other form, with the digest given as bytes.
     */
    @Override
    public String signRequest(String url, String body, boolean isHttp, String token, byte[] signature) throws Exception {
        return signRequest(url, body, isHttp, token, BaseEncoding.base16().lowerCase().encode(signature));
    }

    /**
     * None: no key is made.
     */
    @Override
    public RSAPrivateKey getPrivateKey() {
        return null;
    }
}
