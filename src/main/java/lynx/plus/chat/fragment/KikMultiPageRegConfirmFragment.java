/*
 * Shows the registered username and a rounded profile picture. The picture is the image held by
 * PhotoPicker, or a bundled placeholder when it holds none. Tapping Next logs where the photo came
 * from, marks the flow finished and closes, so each earlier page sees the flow's result and closes
 * in turn.
 */
package lynx.plus.chat.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lynx.plus.R;
import lynx.plus.util.PhotoPicker;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.RoundedBitmapDrawable;

/**
 * Last page of multi-page registration: shows the name and picture chosen and, when confirmed,
 * gives the registration its result.
 */
public class KikMultiPageRegConfirmFragment extends KikMultiPageRegFragmentBase {

    public static final class ConfirmFragmentBuilder extends FragmentBuilderBase {
        public ConfirmFragmentBuilder setPhotoSource(String source) {
            // Read back under the same key when Next is tapped; when it was never set, the event
            // reports "none".
            putString("photoSource", source);
            return this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.registration_confirm, container, false);
        ((TextView) v.findViewById(R.id.confirm_username)).setText(registrationInfo.getUsername());
        ImageView picture = (ImageView) v.findViewById(R.id.profile_pic);
        picture.setImageDrawable(new RoundedBitmapDrawable(PhotoPicker.getInstance().hasImage() ? PhotoPicker.getInstance().getImage()
                : BitmapFactory.decodeResource(getResources(), R.drawable.profile_pic_multi_page_reg)));
        v.findViewById(R.id.next_button).setOnClickListener(new ViewUtils.SimpleClickListener() {
            @Override
            public void onClicked() {
                String source = getArguments().getString("photoSource");
                analytics.createEvent("Registration Confirm Tapped").put("Photo Source", source != null ? source : "none").build().send();
                // The flow gets its result before flowResult() is built again below, so the flow
                // packed into this page's result already carries it. The pages before this one
                // test for that result.
                registrationFlow.setResult(flowResult());
                setResult(flowResult());
                finishPage();
            }
        });
        return v;
    }

    @Override
    protected final void commitInput() {
    }

    @Override
    protected final void persistState() {
    }

    @Override
    protected final void restoreState() {
    }
}
