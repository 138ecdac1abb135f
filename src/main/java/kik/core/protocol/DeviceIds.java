package kik.core.protocol;

import java.util.UUID;

/**
 * Source of the unique id each new message carries.
 */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static String getDeviceId() {
        // A new random UUID on every call; nothing is stored.
        return UUID.randomUUID().toString();
    }
}
