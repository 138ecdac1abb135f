/*
 * Adds full playback controls to a video media item: a draggable scrubber with current and total
 * time labels, play and pause icons, and a position poll. A successful play() calls
 * updateScrubber, which sets the labels and the seek bar's range. It also starts a handler loop
 * that copies the texture view's position into the bar and the time label every 75 ms. Dragging
 * the bar stops the loop, pauses without swapping the icons and remembers whether to resume;
 * releasing calls play() again, which restarts the loop. The shared userSeeking flag makes taps on
 * the play and pause icons do nothing during a drag.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.fenterex.cards.web.kik.KikContentMessageParcelable;

import lynx.plus.HeadphoneUnpluggedReceiver;
import lynx.plus.util.ErrorLog;
import lynx.plus.util.ViewFadeUtils;
import lynx.plus.util.ViewUtils;

public class FullControlVideoMediaItemFragment extends VideoMediaItemFragment
{
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; the play and pause icon listeners
     * check it.
     */
    private boolean userSeeking = false;
    /**
     * Created in onCreateView. play, stopProgressUpdates and resetToStart all reach it, so they
     * assume the view has been created.
     */
    private Handler progressHandler;

    public static MediaItemFragment newInstance(KikContentMessageParcelable kikContentMessageParcelable, byte[] key, String chatId, String triggerSource)
    {
        final FullControlVideoMediaItemFragment ret = new FullControlVideoMediaItemFragment();

        // Hands a fresh instance to createInstance and returns whatever it returns.
        return createInstance(ret, kikContentMessageParcelable, key, chatId, triggerSource);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        this.progressHandler = new Handler()
        {
            @Override
            public void handleMessage(Message message)
            {
                // Only message code 57005 drives the loop; removeProgressMessages removes that
                // same code to stop it.
                if (message.what == 57005)
                {
                    // A position read that throws IllegalStateException is logged and skipped. The
                    // next tick is still scheduled, so one failed read does not end the loop.
                    try
                    {
                        applyProgress(_textureView.getCurrentPosition());
                    }
                    catch (IllegalStateException e)
                    {
                        ErrorLog.log(e);
                    }

                    // Re-posting itself 75 ms ahead keeps the poll running until its messages are
                    // removed; this handler has no other end condition.
                    sendMessageDelayed(obtainMessage(57005), 75);
                }
            }
        };

        this._fullscreenProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Records whether releasing the bar should restart playback; each drag start resets it
            // from the player's state at that moment.
            private boolean resumeAfterScrub = true;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Only user drags seek. applyProgress calls setProgress with fromUser false, so
                // the poll moving the bar does not also seek the video.
                if (fromUser)
                {
                    _textureView.seekTo(progress);
                    updateCurrentTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                userSeeking = true;

                // Stops the poll first so that no pending tick moves the thumb during the drag.
                removeProgressMessages();

                if (_textureView.isPlaying())
                {
                    pauseForScrub();
                    this.resumeAfterScrub = true;
                }
                else
                {
                    this.resumeAfterScrub = false;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                userSeeking = false;

                if (this.resumeAfterScrub)
                {
                    play();
                }
            }
        });

        this._videoPlayIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!userSeeking)
                {
                    // A loaded video plays on the tap. Otherwise the play icon gives way to the
                    // progress bar and loadVideo starts the load.
                    if (videoLoaded)
                    {
                        play();
                        setControlsVisible(true, true);
                    }
                    else
                    {
                        ViewUtils.hide(_videoPlayIcon);
                        ViewUtils.show(new View[] {_videoProgressBar});

                        loadVideo();
                    }
                }
            }
        });

        return view;
    }

    @Override
    public final void setControlsVisible(boolean hideControls, boolean animate)
    {
        super.setControlsVisible(hideControls, animate);

        int i;

        // A true hideControls maps i to 0 and takes the hiding branches; false maps it to 1 and
        // shows the controls.
        if (hideControls)
        {
            i = 0;
        }
        else
        {
            i = 1;
        }

        if (this._textureView != null)
        {
            if (i != 0)
            {
                if (animate)
                {
                    // The scrubber appears only while the texture view is VISIBLE (value 0), and
                    // the pause icon only while playing.
                    if (this._textureView.getVisibility() == 0)
                    {
                        ViewFadeUtils.animateVisibility(this._fullscreenScrubber, true);
                    }

                    if (this._textureView.isPlaying())
                    {
                        ViewFadeUtils.animateVisibility(this._videoPauseIcon, true);
                    }
                }
                else
                {
                    if (this._textureView.getVisibility() == 0)
                    {
                        ViewUtils.show(new View[] {this._fullscreenScrubber});
                    }

                    if (this._textureView.isPlaying())
                    {
                        ViewUtils.show(new View[] {this._videoPauseIcon});
                    }
                }
            }
            else if (animate)
            {
                // When hiding with animation, the scrubber fades out in every case and the pause
                // icon only if the video is playing. Without animation, both are hidden directly.
                ViewFadeUtils.animateVisibility(this._fullscreenScrubber, false);

                if (this._textureView.isPlaying())
                {
                    ViewFadeUtils.animateVisibility(this._videoPauseIcon, false);
                }
            }
            else
            {
                ViewUtils.hide(this._fullscreenScrubber, this._videoPauseIcon);
            }
        }
    }

    @Override
    public final boolean pause()
    {
        boolean paused = super.pause();
        
        // The icons swap and the resume position is recorded only when the base pause actually
        // paused.
        if (paused)
        {
            _videoPauseIcon.setVisibility(View.GONE);
            _videoPlayIcon.setVisibility(View.VISIBLE);

            _textureView.setResumePosition(_textureView.getCurrentPosition());
        }

        return paused;
    }

    /**
     * Pauses through the base class alone, so the icons and the stored resume position are left as
     * they were during a drag.
     */
    public final void pauseForScrub()
    {
        super.pause();
    }

    @Override
    public final boolean play()
    {
        boolean played = super.play();

        if (played)
        {
            updateScrubber();
        }

        return played;
    }

    @Override
    protected final void updateScrubber()
    {
        if (_textureView == null)
        {
            ErrorLog.log(new Throwable("Video scrubber used before calling setVideoView"));
        }
        else
        {
            int i = _textureView.getCurrentPosition();
            int j = _textureView.getDuration();

            // A negative duration is clamped; for example -1 becomes 0, so setMax gets 0 and the
            // total label reads 0:00.
            if (j < 0)
            {
                j = 0;
            }

            _fullscreenCurrentTime.setText(formatTime(i));
            _fullscreenTotalTime.setText(formatTime(j));
            _fullscreenProgressBar.setMax(j);
        }

        // Starting the poll needs the texture view as well; the headphone receiver registration
        // below runs either way.
        if (_textureView == null)
        {
            ErrorLog.log(new Throwable("Video scrubber used before calling setVideoView"));
        }
        else
        {
            this.progressHandler.sendEmptyMessage(57005);
        }

        HeadphoneUnpluggedReceiver.getInstance().register(this);
    }

    @Override
    protected final void resumeOnStart()
    {
        if (playbackState != null)
        {
            _videoPauseIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (!userSeeking)
                    {
                        pause();
                    }
                }
            });

            // Autoplay happens at most once per playbackState: markStarted runs before play, so
            // later resumes show the play icon instead.
            if (!playbackState.hasStarted() && isAutoPlayEnabled())
            {
                _videoPlayIcon.setVisibility(View.GONE);
                playbackState.markStarted();
                play();
            }
            else
            {
                _videoPlayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void resetToStart()
    {
        // The poll stops before the reset so that a pending tick cannot write the old position
        // over the zero applied next.
        this.stopProgressUpdates();
        this.applyProgress(0);
        this.setPlaybackActive(false);

        ViewUtils.hide(this._fullscreenScrubber, this._videoPauseIcon);
        ViewUtils.show(new View[] {this._videoPlayIcon});

        this._textureView.setResumePosition(0);
        this._textureView.seekTo(0);
    }

    @Override
    protected final void stopProgressUpdates()
    {
        super.stopProgressUpdates();

        // Also removes this class's poll messages after the base class stops its updates.
        this.removeProgressMessages();
    }

    @Override
    protected final void showPlayIcon()
    {
        ViewUtils.show(new View[] {this._videoPlayIcon});
    }

    @Override
    public final void pauseIfPlaying()
    {
        if (this._textureView != null && this._textureView.isPlaying())
        {
            this.pause();
        }
    }

    /**
     * Applies the progress to the views
     */
    private void applyProgress(int progress)
    {
        // if no video view has been set
        if (_textureView == null)
        {
            ErrorLog.log(new Throwable("Video scrubber used before calling setVideoView"));
        }
        else
        {
            // update UI
            this._fullscreenProgressBar.setProgress(progress);
            this.updateCurrentTime(progress);
        }
    }

    private void removeProgressMessages()
    {
        this.progressHandler.removeMessages(57005);
    }

    /**
     * Shows the given progress as the current time
     */
    private void updateCurrentTime(int progress)
    {
        this._fullscreenCurrentTime.setText(formatTime(progress));
    }

    /**
     * Convenience method to convert an int to a formatted time string
     */
    private static String formatTime(int progress)
    {
        // Converts milliseconds to m:ss without wrapping minutes into hours, and gives seconds
        // under 10 a leading zero. For example 65000 gives 1:05 and 3700000 gives 61:40.
        int time = progress / 1000;
        int minutes = time / 60;
        int secondsLeft = time % 60;

        if (secondsLeft < 10)
        {
            return minutes + ":0" + secondsLeft;
        }

        return minutes + ":" + secondsLeft;
    }
}
