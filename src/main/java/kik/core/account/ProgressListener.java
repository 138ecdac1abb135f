package kik.core.account;

/**
 * Hears the progress of a long operation, in percent.
 */
public interface ProgressListener {
    /**
     * Called as the operation goes on, with its progress as a percentage.
     */
    void onProgress(int progressPercentage);
}
