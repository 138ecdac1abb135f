/*
 * Sends every touch on the camera view to the owner's handleTouchEventImpl, together with a
 * gesture detector fixed at creation. The owner's return value tells Android whether the touch was
 * consumed.
 */
package lynx.plus.chat.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class CameraTouchListener implements View.OnTouchListener
{
	private final CameraViewImpl owner;
	private final GestureDetector detector;

	private CameraTouchListener(CameraViewImpl owner, GestureDetector detector)
	{
		this.owner = owner;
		this.detector = detector;
	}

	public static View.OnTouchListener create(CameraViewImpl owner, GestureDetector detector)
	{
		return new CameraTouchListener(owner, detector);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		return owner.handleTouchEventImpl(detector, motionEvent);
	}
}
