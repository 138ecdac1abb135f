package lynx.plus.sdkutils;

/**
 * A player that the device's events reach: told when its playback should go on as the device now
 * allows, e.g. after the headphones were unplugged.
 */
public interface LifecycleAware {
    /**
     * A player that is not playing should be left as it is.
     */
    void resumeIfPlaying();
}
