package lynx.plus.util;

import kik.core.account.ConnectionStore;

import lynx.plus.chat.KikApplication;

/**
 * The utility view: holds the application and its connection.
 */
public final class UtilityView {
    private final KikApplication application;
    private final ConnectionStore connection;

    /**
     * Keeps both references as passed; neither is checked for null here.
     */
    public UtilityView(KikApplication application, ConnectionStore connection) {
        this.application = application;
        this.connection = connection;
    }
}
