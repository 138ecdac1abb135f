/*
 * Forwards MediaPlayer's prepared callback to the fragment's onVideoPrepared, passing the prepared
 * player along; create exposes it only as the listener interface.
 */
package lynx.plus.chat.fragment;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  private final VideoMediaItemFragment fragment;

  private VideoPreparedListener(VideoMediaItemFragment fragment) {
    this.fragment = fragment;
  }

  public static MediaPlayer.OnPreparedListener create(VideoMediaItemFragment fragment) {
    return new VideoPreparedListener(fragment);
  }

  @Override
  public final void onPrepared(MediaPlayer player) {
    fragment.onVideoPrepared(player);
  }
}
