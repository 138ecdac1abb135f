package kik.core;

/**
 * What the client tells the server about itself when it connects.
 */
public final class ClientConfig {
    private final String version;
    private final String locale;

    /**
     * Both values are kept as given, null included. The object never changes after construction.
     */
    public ClientConfig(String version, String locale) {
        this.version = version;
        this.locale = locale;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getLocale() {
        return this.locale;
    }
}
