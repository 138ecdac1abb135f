/*
 * Runnable that, when run, passes a bitmap fixed at creation to the video fragment's showFrame, so
 * the frame can be handed to whatever thread or handler executes it.
 */
package lynx.plus.chat.fragment;

import android.graphics.Bitmap;

final class VideoBitmapRunnable implements Runnable {
  private final VideoMediaItemFragment fragment;
  private final Bitmap bitmap;

  private VideoBitmapRunnable(VideoMediaItemFragment fragment, Bitmap bitmap) {
    this.fragment = fragment;
    this.bitmap = bitmap;
  }

  public static Runnable create(VideoMediaItemFragment fragment, Bitmap bitmap) {
    return new VideoBitmapRunnable(fragment, bitmap);
  }

  @Override
  public final void run() {
    fragment.showFrame(bitmap);
  }
}
