/*
 * Lets a receiver be told whether content came from the media tray; MediaTraySource pairs each of
 * its two constants with that boolean.
 */
package lynx.plus.chat.fragment;

public abstract interface MediaTrayCallback
{
  public abstract void setFromMediaTray(boolean fromMediaTray);

  public static enum MediaTraySource
  {
    FROM_MEDIA_TRAY(true),
    NOT_FROM_MEDIA_TRAY(false);

    private boolean fromMediaTray;

    private MediaTraySource(boolean fromMediaTray)
    {
      this.fromMediaTray = fromMediaTray;
    }

    public final boolean getFromMediaTray()
    {
      return this.fromMediaTray;
    }
  }
}
