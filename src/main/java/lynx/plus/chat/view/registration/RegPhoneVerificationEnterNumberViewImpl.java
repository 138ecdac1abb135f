/*
 * Phone-number entry screen for registration, built on the SearchResultsView interface. The
 * constructors build a watcher and then call initView, which inflates the layout, binds the views,
 * attaches the watcher and loads the error and done icons. Each interface method is mapped onto
 * this screen: titles fill the number field and the area-code label, setTitleResource, showEmpty
 * and showContent drive the field's error or done icon, and setItems focuses the field. Typed text
 * and the three clicks go to one SearchResultsView.Listener.
 */
package lynx.plus.chat.view.registration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenterex.util.TextWatcherAdapter;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.view.SearchResultsView;
import lynx.plus.util.InputFocuser;
import lynx.plus.widget.ErrorFieldHelper;

public class RegPhoneVerificationEnterNumberViewImpl extends RelativeLayout implements SearchResultsView
{
    @Bind({R.id.reg_pv_enter_phone_edit_text_error})
    TextView _phoneEditTextError;
    @Bind({R.id.reg_pv_enter_phone_edit_text})
    EditText _phoneEditText;
    @Bind({R.id.reg_pv_enter_phone_area_code})
    TextView _areaCode;

    /**
     * Null until setListener; each callback is guarded, so typing and taps before then are
     * ignored.
     */
    private SearchResultsView.Listener listener;
    private TextWatcher phoneWatcher;
    private ErrorFieldHelper errorHelper;
    private Drawable errorIcon;
    private Drawable doneIcon;

    public RegPhoneVerificationEnterNumberViewImpl(final Context context) {
        super(context);

        // Must be set before initView, which attaches it to _phoneEditText; it reports the full
        // field text as a query after every change.
        phoneWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                if (listener != null) {
                    listener.onQueryChanged(editable.toString());
                }
            }
        };

        this.initView(context);
    }

    public RegPhoneVerificationEnterNumberViewImpl(final Context context, final AttributeSet set) {
        super(context, set);

        phoneWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                if (listener != null) {
                    listener.onQueryChanged(editable.toString());
                }
            }
        };

        this.initView(context);
    }

    public RegPhoneVerificationEnterNumberViewImpl(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);

        phoneWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                if (listener != null) {
                    listener.onQueryChanged(editable.toString());
                }
            }
        };

        this.initView(context);
    }

    public RegPhoneVerificationEnterNumberViewImpl(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);

        phoneWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                if (listener != null) {
                    listener.onQueryChanged(editable.toString());
                }
            }
        };

        this.initView(context);
    }

    private void initView(final Context context) {
        inflate(context, R.layout.registration_pv_enter_number_inner, this);

        // Under the layout editor preview the bound fields, helper and both icons stay null, so
        // the interface methods are not usable there.
        if (!isInEditMode()) {
            ButterKnife.bind(this);

            // Attached after bind, because the field is null until ButterKnife fills it.
            _phoneEditText.addTextChangedListener(phoneWatcher);
            errorHelper = new ErrorFieldHelper(_phoneEditText, _phoneEditTextError);

            errorIcon = KikApplication.getDrawableResource(R.drawable.delete_color);
            doneIcon = KikApplication.getDrawableResource(R.drawable.done_color);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(String title) {
        // title must not be null because of the length call; setText also fires the watcher, so
        // the listener gets onQueryChanged with the same text.
        this._phoneEditText.setText(title);
        // Moves the cursor past the last character, for example to position 7 after
        // setTitle("5551234").
        this._phoneEditText.setSelection(title.length());
    }

    @Override
    public void setTitleAndSubtitle(String title, String subtitle) {
        // Puts the subtitle first and the title in brackets, so title "+1" and subtitle "Canada"
        // give "Canada (+1)".
        this._areaCode.setText(String.format("%1$s (%2$s)", subtitle, title));
    }

    /**
     * A tap on the area code is reported as onDismiss, verify as onDone and the "why needed" link
     * as onCancel.
     */
    @OnClick(R.id.reg_pv_enter_phone_area_code)
    public void onAreaCodeClick() {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    @OnClick(R.id.reg_pv_enter_phone_verify_button)
    public void onVerifyClick() {
        if (this.listener != null) {
            this.listener.onDone();
        }
    }

    @OnClick(R.id.reg_pv_enter_phone_why_needed)
    public void onWhyNeededClick() {
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    @Override
    public void setTitleResource(int titleResource) {
        // The int is resolved through KikApplication.getResourceString and shown as an error on
        // the phone field with the delete icon.
        errorHelper.showError(errorIcon, KikApplication.getResourceString(titleResource));
    }

    @Override
    public void showEmpty() {
        // Removes whatever error or icon the helper last put on the field.
        errorHelper.clear();
    }

    @Override
    public void showContent() {
        // Shows the done icon loaded in initView on the phone field, in place of an error.
        errorHelper.showIcon(doneIcon);
    }

    @Override
    public void setItems(InputFocuser inputFocuser) {
        // Requests the soft keyboard for the phone field with the implicit flag, and the
        // inputFocuser decides how focus is applied.
        inputFocuser.focusInput(_phoneEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
