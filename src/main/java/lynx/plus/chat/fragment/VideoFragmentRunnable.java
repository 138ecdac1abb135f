/*
 * Runnable whose run calls the video fragment's revealVideo, so that call can be posted for later
 * execution.
 */
package lynx.plus.chat.fragment;

final class VideoFragmentRunnable implements Runnable {
  private final VideoMediaItemFragment fragment;

  private VideoFragmentRunnable(VideoMediaItemFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(VideoMediaItemFragment fragment) {
    return new VideoFragmentRunnable(fragment);
  }

  @Override
  public final void run() {
    fragment.revealVideo();
  }
}
