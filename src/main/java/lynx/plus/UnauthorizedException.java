package lynx.plus;

/**
 * The account may not fetch the content it asked for.
 */
public class UnauthorizedException extends Exception {
    /**
     * Carries only a message; no cause can be attached.
     */
    public UnauthorizedException(String message) {
        super(message);
    }
}
