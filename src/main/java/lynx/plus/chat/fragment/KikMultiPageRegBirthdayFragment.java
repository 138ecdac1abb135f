/*
 * Reads the birthday from a date picker into the registration info, then opens the picture page
 * with the same info and flow. When that page returns a bundle, this page adopts the info and flow
 * in it. If this is the flow's last page, or the flow already has a result, it passes the bundle
 * on as its own result and closes. Input is committed on Next and, through the base class, on
 * pause.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.fenterex.reactive.PromiseListener;

import java.util.Locale;

import lynx.plus.R;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.util.ViewUtils;

/**
 * Birthday page of multi-page registration: the date goes into the registration info, then the
 * profile-picture page opens.
 */
public class KikMultiPageRegBirthdayFragment extends KikMultiPageRegFragmentBase {
    /**
     * Null until onCreateView inflates the layout, which is why commitInput checks it.
     */
    private DatePicker birthdayPicker;
    private View nextButton;

    public static final class BirthdayFragmentBuilder extends FragmentBuilderBase {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.registration_birthday, container, false);
        birthdayPicker = (DatePicker) v.findViewById(R.id.birthday_picker);
        nextButton = v.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new ViewUtils.SimpleClickListener() {
            @Override
            public void onClicked() {
                onNextTapped();
            }
        });
        // Sent on every view creation, so a recreated view sends the event again.
        analytics.createEvent("Registration Page 3 Shown").build().send();
        return v;
    }

    private void onNextTapped() {
        // Commits first so the birthday is already in registrationInfo when it is handed to the
        // next page.
        commitInput();
        KikMultiPageRegProfilePicFragment.ProfilePicFragmentBuilder b = new KikMultiPageRegProfilePicFragment.ProfilePicFragmentBuilder();
        b.setRegistrationInfo(registrationInfo).setRegistrationFlow(registrationFlow);
        ActivityLauncher.with(b, nextButton.getContext()).withAnimations(R.anim.frag_slide_in, R.anim.frag_slide_out).start().addListener(new PromiseListener<Bundle>() {
            @Override
            public void onValue(Bundle bundle) {
                // Must run before the check below so it sees the flow the picture page returned,
                // which carries the confirm page's result.
                onPageResult(bundle);
                // After the confirm page, the returned flow has a non-null result, so this page
                // closes too and forwards the same bundle.
                if (isLastPage() || registrationFlow.getResult() != null) {
                    setResult(bundle);
                    finishPage();
                }
            }
        });
    }

    @Override
    protected final void commitInput() {
        if (birthdayPicker != null) {
            // DatePicker months count from zero, so picking 5 March 2001 gives year 2001, month
            // 2+1 and day 5, which formats to "2001-03-05". Locale.ROOT keeps the digits ASCII
            // whatever the device locale.
            registrationInfo.setBirthday(String.format(Locale.ROOT, "%04d-%02d-%02d",
                    birthdayPicker.getYear(), birthdayPicker.getMonth() + 1, birthdayPicker.getDayOfMonth()));
        }
    }

    @Override
    protected final void persistState() {
    }

    @Override
    protected final void restoreState() {
    }
}
