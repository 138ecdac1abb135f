/*
 * Forwards MediaPlayer completion to the video fragment's onPlaybackComplete and drops the player
 * argument; create returns it typed as the listener interface, keeping the class itself hidden.
 */
package lynx.plus.chat.fragment;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
  private final VideoMediaItemFragment fragment;

  private VideoCompletionListener(VideoMediaItemFragment fragment) {
    this.fragment = fragment;
  }

  public static MediaPlayer.OnCompletionListener create(VideoMediaItemFragment fragment) {
    return new VideoCompletionListener(fragment);
  }

  @Override
  public final void onCompletion(MediaPlayer player) {
    fragment.onPlaybackComplete();
  }
}
