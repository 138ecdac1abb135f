/*
 * Contract for a preview surface that shows a still bitmap or a video, with play, pause, resume,
 * stop and release controls.
 */
package lynx.plus.chat.view;

import android.graphics.Bitmap;

public interface MediaPreviewView
{
	void pauseVideo();
	void showPreview(Bitmap image);
	void playVideo(String filePath, int rotation, int width, int height);
	void stopVideo();
	void showMedia();
	void resumeVideo();
	void releaseVideo();
}
