/*
 * Forwards MediaPlayer errors to the fragment's onVideoError and returns its result, which tells
 * MediaPlayer whether the error was handled; the what and extra codes are dropped.
 */
package lynx.plus.chat.fragment;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
  private final VideoMediaItemFragment fragment;

  private VideoErrorListener(VideoMediaItemFragment fragment) {
    this.fragment = fragment;
  }

  public static MediaPlayer.OnErrorListener create(VideoMediaItemFragment fragment) {
    return new VideoErrorListener(fragment);
  }

  @Override
  public final boolean onError(MediaPlayer player, int what, int extra) {
    return fragment.onVideoError();
  }
}
