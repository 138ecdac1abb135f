/*
 * Registration page for choosing a profile picture from the gallery or camera. Button clicks start
 * PhotoPicker, and its results come back through onActivityResult. A successful pick is held in
 * pendingRequestCode and handed to PhotoPicker; only a later confirmation copies it to pickSource
 * and opens the confirm page. openConfirmScreen turns pickSource into a source name for that page
 * and passes its result back up the flow. pickSource is saved to and reloaded from shared
 * preferences.
 */
package lynx.plus.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenterex.reactive.PromiseListener;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.util.DeviceUtils;
import lynx.plus.util.PhotoPicker;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.RoundedBitmapDrawable;

public class KikMultiPageRegProfilePicFragment extends KikMultiPageRegFragmentBase {

    @Bind(R.id.profile_pic)
    protected ImageView _profilePic;

    @Bind(R.id.next_button)
    protected Button _nextButton;

    @Bind(R.id.choose_gallery_button)
    protected Button _chooseFromGalleryButton;

    @Bind(R.id.take_photo_button)
    protected Button _takePhotoButton;

    /**
     * Holds request code PhotoPicker.REQUEST_CAMERA or REQUEST_GALLERY, or -1 when nothing was restored.
     * openConfirmScreen maps these to a source name.
     */
    private int pickSource;

    /**
     * Holds the picker's request code until confirmation (REQUEST_CONFIRM) succeeds. Only then is it copied
     * to pickSource, so a cancelled confirmation keeps the earlier source.
     */
    private int pendingRequestCode;

    /**
     * Key under which pickSource is stored by persistState and read back by restoreState.
     */
    private final String prefsKey = "profilePicRegister";

    public static final class ProfilePicFragmentBuilder extends KikMultiPageRegFragmentBase.FragmentBuilderBase {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contain, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.registration_profilepic, contain, false);
        ButterKnife.bind(this, v);

        _nextButton.setOnClickListener(nextClickListener);

        _chooseFromGalleryButton.setOnClickListener(galleryClickListener);

        // Without a camera the take-photo button is hidden and gets no listener.
        if (DeviceUtils.hasCamera(getActivity())) {
            _takePhotoButton.setOnClickListener(cameraClickListener);
        } else {
            ViewUtils.hide(_takePhotoButton);
        }

        // Reloads pickSource before any click can reach openConfirmScreen, replacing the field's
        // default of 0 with the saved code or -1.
        restoreState();

        analytics.createEvent("Registration Page 6 Shown").build().send();
        return v;
    }

    private View.OnClickListener nextClickListener = new ViewUtils.SimpleClickListener() {
        @Override
        public void onClicked() {
            analytics.createEvent("Registration Page 6 Next Tapped").build().send();

            // Opens the confirm page directly with whatever pickSource holds, even when no new
            // picture was chosen in this session.
            openConfirmScreen();
        }
    };

    private View.OnClickListener galleryClickListener = new ViewUtils.SimpleClickListener() {
        @Override
        public void onClicked() {
            analytics.createEvent("Gallery Button Tapped").build().send();
            PhotoPicker.getInstance().pickFromGallery(KikMultiPageRegProfilePicFragment.this);
        }
    };

    private View.OnClickListener cameraClickListener = new ViewUtils.SimpleClickListener() {
        @Override
        public void onClicked() {
            analytics.createEvent("Camera Button Tapped").build().send();
            PhotoPicker.getInstance().takePhoto(KikMultiPageRegProfilePicFragment.this);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick is ignored; on success the request code waits in pendingRequestCode and
        // handleResult gets imageCallback, with an error message if it returns false.
        if (requestCode == PhotoPicker.REQUEST_CAMERA || requestCode == PhotoPicker.REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                pendingRequestCode = requestCode;
                if (!PhotoPicker.getInstance().handleResult(this, getActivity(), requestCode, data, imageCallback)) {
                    showErrorMessage(KikApplication.getResourceString(R.string.cant_retrieve_image));
                }
            }
        } else if (requestCode == PhotoPicker.REQUEST_CONFIRM && resultCode == Activity.RESULT_OK) {
            // Example: a gallery pick followed by confirmation sets pickSource to REQUEST_GALLERY,
            // so the confirm page receives 'gallery'.
            pickSource = pendingRequestCode;
            PhotoPicker.getInstance().confirmImage();
            openConfirmScreen();
        }
    }

    private void openConfirmScreen() {
        String source = null;
        // Any other value, such as -1 from restoreState, leaves source null, and setPhotoSource is
        // then skipped.
        switch (pickSource) {
            case PhotoPicker.REQUEST_GALLERY: source = "gallery"; break;
            case PhotoPicker.REQUEST_CAMERA: source = "camera"; break;
        }
        KikMultiPageRegConfirmFragment.ConfirmFragmentBuilder b = new KikMultiPageRegConfirmFragment.ConfirmFragmentBuilder();
        b.setRegistrationInfo(registrationInfo).setRegistrationFlow(registrationFlow);
        if(source!=null){b.setPhotoSource(source);}
        // Launching needs a view context, so nothing opens once the button is unbound.
        if(_nextButton!=null){
            ActivityLauncher.with(b, _nextButton.getContext()).withAnimations(R.anim.frag_slide_in, R.anim.frag_slide_out).start().addListener(new PromiseListener() {
                @Override
                public void onValue(Object value) {
                    Bundle bundle = (Bundle) value;
                    super.onValue(bundle);
                    KikMultiPageRegProfilePicFragment.this.onPageResult(bundle);
                    // Finishes only on the last page or once the flow has a result, passing the
                    // bundle upward as the password page does.
                    if (KikMultiPageRegProfilePicFragment.this.isLastPage() || KikMultiPageRegProfilePicFragment.this.registrationFlow.getResult() != null) {
                        KikMultiPageRegProfilePicFragment.this.setResult(bundle);
                        KikMultiPageRegProfilePicFragment.this.finishPage();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Bitmap displayPic;
        // Runs on every resume, so returning from the picker or confirm screen refreshes the
        // picture; the default drawable is decoded when PhotoPicker holds no image.
        if (PhotoPicker.getInstance().hasImage()) {
            displayPic = PhotoPicker.getInstance().getImage();
        } else {
            displayPic = BitmapFactory.decodeResource(getResources(), R.drawable.profile_pic_multi_page_reg);
        }
        _profilePic.setImageDrawable(new RoundedBitmapDrawable(displayPic));
    }

    /**
     * Left empty: this page writes nothing to registrationInfo.
     */
    @Override
    protected final void commitInput() {

    }

    @Override
    protected final void persistState() {
        SharedPreferences.Editor editor = preferenceStore.getPreferences("com.lynx.plus.registerSharedPrefs").edit();
        editor.putInt(prefsKey, pickSource);
        // commit() writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    @Override
    protected final void restoreState() {
        SharedPreferences sharedPrefs = preferenceStore.getPreferences("com.lynx.plus.registerSharedPrefs");
        // Yields -1 when nothing was saved, which openConfirmScreen treats as an unknown source.
        pickSource = sharedPrefs.getInt(prefsKey, -1);
    }
}
