/*
 * Shows a full-screen camera screen locked to portrait and passes nearly all its behavior to an
 * injected CameraController. Dependencies are injected in onCreate, so the controller exists
 * before onCreateView attaches to it the bound views, this fragment as callback target, and an
 * orientation listener. Resume, pause and back events are forwarded to the controller. The
 * callback methods at the bottom show the error cover, show toasts or close the screen.
 */
package lynx.plus.chat.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenterex.media.MediaPickerListener;
import com.fenterex.session.SessionManager;
import com.fenterex.ui.fragment.FragmentBase;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import kik.core.account.AccountStore;
import lynx.plus.chat.fragment.ChatEvent;
import kik.core.account.LocalStorage;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.dialog.CameraController;
import lynx.plus.chat.view.CameraControls;
import lynx.plus.chat.view.CameraControlsView;
import lynx.plus.chat.view.MediaPreviewView;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.Toaster;
import lynx.plus.util.ViewUtils;

public class NewCameraFragment extends KikScopedDialogFragment implements MediaPickerListener, GroupInfoView {
    /**
     * Forwards known rotations to the controller. The fragment only creates this listener and
     * passes it in at attach time.
     */
    public final class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public final void onOrientationChanged(int rotation) {
            // -1 means the orientation is unknown, e.g. while the device lies flat
            if (rotation != -1) {
                NewCameraFragment.this.cameraPresenter.onOrientationChanged(rotation);
            }
        }
    }

    @Inject
    protected AccountStore experiments;

    @Inject
    protected LocalStorage accountStore;

    @Inject
    protected AnalyticsTracker analytics;

    @Inject
    protected SessionManager messageStore;

    @Bind({R.id.camera_locked_error_cover})
    protected View _cameraErrorCover;

    @Bind({R.id.camera_icon_bar})
    protected CameraControlsView _cameraIconBarView;

    @Bind({R.id.camera_view})
    protected CameraControls _liveCameraContainer;

    @Bind({R.id.picture_preview_view})
    protected MediaPreviewView _previewContainer;

    @Inject
    protected CameraController cameraPresenter;

    public static final class Args extends FragmentBase.FragmentBundle {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView, which uses cameraPresenter and experiments.
        FragmentInjector.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.new_camera_fragment, container, false);
        Activity acv = getActivity();
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so the host activity is held in portrait
        // while the camera is shown.
        acv.setRequestedOrientation(1);
        // Binding has to come before attach below, otherwise the controller would be handed null
        // views.
        ButterKnife.bind(this, mRootView);
        ViewUtils.setFullscreen(getActivity());
        this.cameraPresenter.attach(this._cameraIconBarView, this._liveCameraContainer, this._previewContainer, this, new OrientationListener(acv));
        // Recording is turned on only when experiments was injected and both variants are "show".
        // A null store, or either variant missing, leaves it off.
        this._cameraIconBarView.setRecording(this.experiments != null && this.experiments.isInVariant("fullscreen_camera_attach_android", "show") && this.experiments.isInVariant("fullscreen_camera_android", "show"));
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fullscreen is applied again on every resume, not only at view creation.
        ViewUtils.setFullscreen(getActivity());
        this.cameraPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.cameraPresenter.onPause();
    }

    @Override
    public final boolean onBackPressed() {
        // The controller's answer is returned unchanged, so the controller decides whether the
        // back press is consumed.
        return this.cameraPresenter.handleBackPressed();
    }

    /**
     * Media selection and chat events are accepted but ignored on this screen.
     */
    @Override
    public final void onMediaItemSelected(KikChatFragment.MediaItem item) {
    }

    @Override
    public final void onChatEvent(ChatEvent event) {
    }

    @Override
    public final void onNotifyChanged() {
        ViewUtils.show(new View[]{this._cameraErrorCover});
    }

    @Override
    public final void onChange() {
        Toaster.show(KikApplication.getResourceString(R.string.default_stanza_error), 1);
    }

    @Override
    public final void onLoad() {
        Toaster.show(KikApplication.getResourceString(R.string.error_video_too_short), 0);
    }

    @Override
    public final void onClose() {
        prepareToFinish();
        finish();
    }
}
