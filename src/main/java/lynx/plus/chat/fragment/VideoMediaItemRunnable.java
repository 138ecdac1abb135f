/*
 * Runnable holding a video fragment and a media item fragment captured at creation. When run, it
 * calls the video fragment's onPageShown with that media item fragment, so the call can be
 * deferred by posting it.
 */
package lynx.plus.chat.fragment;

final class VideoMediaItemRunnable implements Runnable {
  private final VideoMediaItemFragment fragment;
  private final MediaItemFragment mediaItemFragment;

  private VideoMediaItemRunnable(VideoMediaItemFragment fragment,
                                 MediaItemFragment mediaItemFragment) {
    this.fragment = fragment;
    this.mediaItemFragment = mediaItemFragment;
  }

  public static Runnable create(VideoMediaItemFragment fragment,
                                       MediaItemFragment mediaItemFragment) {
    return new VideoMediaItemRunnable(fragment, mediaItemFragment);
  }

  @Override
  public final void run() {
    fragment.onPageShown(mediaItemFragment);
  }
}
