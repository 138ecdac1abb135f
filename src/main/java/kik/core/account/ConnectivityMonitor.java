package kik.core.account;

/**
 * Tells the connection whether the device has a network.
 */
public interface ConnectivityMonitor {
    /**
     * True when the device has a network. It says nothing of whether the server answers.
     */
    boolean isConnected();
}
