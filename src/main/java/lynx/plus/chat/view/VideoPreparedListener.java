/*
 * A shared listener that turns on looping for each media player once it is prepared, so the
 * prepared video repeats.
 */
package lynx.plus.chat.view;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	/**
	 * Holds no state, so one instance is shared by all callers through getInstance.
	 */
	private static final VideoPreparedListener INSTANCE
			= new VideoPreparedListener();

	private VideoPreparedListener()
	{

	}

	public static MediaPlayer.OnPreparedListener getInstance()
	{
		return INSTANCE;
	}

	@Override
	public final void onPrepared(MediaPlayer mp)
	{
		mp.setLooping(true);
	}
}
