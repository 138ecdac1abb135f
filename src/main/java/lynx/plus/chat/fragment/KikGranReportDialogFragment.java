/*
 * Shows a report dialog for a report target (GROUP or USERINGROUP): the user picks one of three
 * reasons and whether to attach chat history, and onReportClicked hands that choice to a
 * ReportSubmitListener. The Builder stores its arguments in static fields, inflates the frame,
 * then constructs the fragment. The constructor binds both the portrait and the landscape copy of
 * every control from that frame, attaches listeners to the report and cancel buttons and sends the
 * first analytics events. onCreateView keeps one orientation's copy in the frame, fills the texts
 * for the target and locks the activity to portrait, and onConfigurationChanged swaps copies while
 * carrying the selections across. onReportClicked and onCancelClicked lift that lock.
 */
package lynx.plus.chat.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;

import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.dialog.ReportController;
import lynx.plus.activity.HostActivity;
import lynx.plus.util.ViewUtils;
import lynx.plus.widget.ReportSubmitListener;
import com.lynx.plus.AnalyticsTracker;

public class KikGranReportDialogFragment extends KikDialogFragment {
    @Bind(R.id.gran_report_history_text)
    protected TextView _histText;
    @Bind(R.id.gran_report_checkbox)
    protected CheckBox _histCheckBox;
    @Bind(R.id.gran_report_option1_text)
    protected TextView _option1Text;
    @Bind(R.id.gran_report_option2_text)
    protected TextView _option2Text;
    @Bind(R.id.gran_report_option3_text)
    protected TextView _option3Text;
    @Bind(R.id.gran_report_option1_layout)
    protected RelativeLayout _option1Layout;
    @Bind(R.id.gran_report_option2_layout)
    protected RelativeLayout _option2Layout;
    @Bind(R.id.gran_report_option3_layout)
    protected RelativeLayout _option3Layout;
    @Bind(R.id.option1_radio_btn)
    protected RadioButton _option1RadioBtn;
    @Bind(R.id.option2_radio_btn)
    protected RadioButton _option2RadioBtn;
    @Bind(R.id.option3_radio_btn)
    protected RadioButton _option3RadioBtn;
    @Bind(R.id.gran_report_block_btn)
    protected Button _reportBlockBtn;
    @Bind(R.id.gran_report_cancel_btn)
    protected Button _cancelBtn;
    @Bind(R.id.gran_report_hist_layout)
    protected RelativeLayout _histLayout;
    @Bind(R.id.gran_report_title_text)
    protected TextView _titleText;

    @Bind(R.id.gran_report_history_text_land)
    protected TextView _histTextLand;
    @Bind(R.id.gran_report_checkbox_land)
    protected CheckBox _histCheckBoxLand;
    @Bind(R.id.gran_report_option1_text_land)
    protected TextView _option1TextLand;
    @Bind(R.id.gran_report_option2_text_land)
    protected TextView _option2TextLand;
    @Bind(R.id.gran_report_option3_text_land)
    protected TextView _option3TextLand;
    @Bind(R.id.gran_report_option1_layout_land)
    protected RelativeLayout _option1LayoutLand;
    @Bind(R.id.gran_report_option2_layout_land)
    protected RelativeLayout _option2LayoutLand;
    @Bind(R.id.gran_report_option3_layout_land)
    protected RelativeLayout _option3LayoutLand;
    @Bind(R.id.option1_radio_btn_land)
    protected RadioButton _option1RadioBtnLand;
    @Bind(R.id.option2_radio_btn_land)
    protected RadioButton _option2RadioBtnLand;
    @Bind(R.id.option3_radio_btn_land)
    protected RadioButton _option3RadioBtnLand;
    @Bind(R.id.gran_report_block_btn_land)
    protected Button _reportBlockBtnLand;
    @Bind(R.id.gran_report_cancel_btn_land)
    protected Button _cancelBtnLand;
    @Bind(R.id.gran_report_hist_layout_land)
    protected RelativeLayout _histLayoutLand;
    @Bind(R.id.gran_report_title_text_land)
    protected TextView _titleTextLand;
    @Bind(R.id.gran_report_portrait_child)
    protected View _portraitView;
    @Bind(R.id.gran_report_landscape_child)
    protected View _landscapeView;

    @Bind(R.id.gran_report_dialog_frame_layout)
    protected FrameLayout _frameLayout;

    /**
     * Records which child onCreateView or onConfigurationChanged last chose; it is only passed on
     * to syncSelection, where true means the landscape radios are the source.
     */
    private Boolean landscape;

    /**
     * Set by the Builder before the constructor runs; the constructor binds every view from it and
     * clears it, so a copy the system re-creates without a Builder finds none.
     */
    private static View frameView;

    /**
     * The statics below are shared by every instance and overwritten by each new Builder, so an
     * open dialog reads whatever screen name, tracker, target and host activity the latest Builder
     * set.
     */
    private static String screenName = null;
    private static AnalyticsTracker analytics;
    private static ReportController.ReportTarget target;
    private static boolean historyEnabled;
    /**
     * May stay null when setResultListener is never called; onReportClicked then reports nothing
     * but still lifts the orientation lock.
     */
    static ReportSubmitListener resultListener;
    static HostActivity hostActivity;

    /**
     * Starts true, is forced false when history is disabled, and is flipped by historyClicked;
     * onReportClicked passes it to the listener.
     */
    Boolean includeHistory = true;
    /**
     * Holds the three reasons valid for the current target, and selectReason keeps exactly one of
     * them true; onReportClicked reads it to pick the reason.
     */
    HashMap<ReportController.ReportReason, Boolean> selections;

    /**
     * The constructor reads the static frameView, analytics and target, so the Builder must set
     * them first. It also sends analytics right away: one type event for UNWANTED and, when
     * history is enabled, one history event. Without a frame (the system re-creating the dialog)
     * it binds and sends nothing, and onCreate dismisses that copy.
     */
    public KikGranReportDialogFragment() {

        if (frameView == null) {
            return;
        }
        ButterKnife.bind(this, frameView);
        // Clearing the static lets a later construction without a Builder see no frame and return
        // early, and stops the class from holding the inflated views.
        frameView = null;

        selections = new HashMap<>();
        // The map must exist before selectReason writes to it; choosing UNWANTED here makes option
        // one the default, so a report sent without any click gives UNWANTED.
        selectReason(ReportController.ReportReason.UNWANTED);

        if (historyEnabled) {
            setHistoryIncluded(includeHistory);
        } else {
            // With history disabled, both history rows are hidden, the report buttons get new
            // margins (16dp portrait, 12dp landscape), and includeHistory becomes false so reports
            // never carry history.
            ViewUtils.hide(_histLayout);
            ViewUtils.hide(_histLayoutLand);
            ViewUtils.setMargin(_reportBlockBtn, KikApplication.dpToPx(16));
            ViewUtils.setMargin(_reportBlockBtnLand, KikApplication.dpToPx(12));
            includeHistory = false;
        }

        //these views are "mirrors" of other views that ones with the suffix 'land' are for landscape mode.
        //need to sync the selected property of the radio buttons always so that switching orientations updates the selections.
        portraitRadios = new ArrayList<>();

        // Both lists hold options one to three in the same order, because syncSelection copies
        // checked states by index from one list to the other.
        portraitRadios.add(_option1RadioBtn);
        portraitRadios.add(_option2RadioBtn);
        portraitRadios.add(_option3RadioBtn);

        landscapeRadios = new ArrayList<>();
        landscapeRadios.add(_option1RadioBtnLand);
        landscapeRadios.add(_option2RadioBtnLand);
        landscapeRadios.add(_option3RadioBtnLand);

        // One listener instance serves both report buttons and another serves both cancel buttons;
        // the ViewBinder attaches nothing to these buttons, so these calls set their only click
        // handlers.
        View.OnClickListener clickListener = GranReportClickListener.create(this);

        //report & block button
        _reportBlockBtn.setOnClickListener(clickListener);
        _reportBlockBtnLand.setOnClickListener(clickListener);

        //cancel button
        View.OnClickListener cancelClickListener = GranReportCancelClickListener.create(this);
        _cancelBtn.setOnClickListener(cancelClickListener);
        _cancelBtnLand.setOnClickListener(cancelClickListener);

        setCancelListener(GranReportCancelListener.create(this));
    }

    /**
     * Declared after the constructor but assigned inside it, before any orientation change can
     * read them.
     */
    private ArrayList<RadioButton> portraitRadios;
    private ArrayList<RadioButton> landscapeRadios;

    @OnClick({R.id.gran_report_option1_layout, R.id.gran_report_option1_layout_land,
            R.id.gran_report_option2_layout, R.id.gran_report_option2_layout_land,
            R.id.gran_report_option3_layout, R.id.gran_report_option3_layout_land
    })
    protected void optionClicked(View v) {
        // The clicked view's id is compared against each portrait and landscape row pair; a view
        // matching none leaves selections unchanged, but the radios are still rewritten.
        if (v.getId() == _option1Layout.getId() || v.getId() == _option1LayoutLand.getId()) {
            selectReason(ReportController.ReportReason.UNWANTED);
        } else if (v.getId() == _option2Layout.getId() || v.getId() == _option2LayoutLand.getId()) {
            selectReason(getOptionTwoReason());
        } else if (v.getId() == _option3Layout.getId() || v.getId() == _option3LayoutLand.getId()) {
            selectReason(ReportController.ReportReason.ABUSE);
        }

        //always sync the radio buttons
        _option1RadioBtn.setChecked(selections.get(ReportController.ReportReason.UNWANTED));
        _option2RadioBtn.setChecked(selections.get(getOptionTwoReason()));
        _option3RadioBtn.setChecked(selections.get(ReportController.ReportReason.ABUSE));

        _option1RadioBtnLand.setChecked(selections.get(ReportController.ReportReason.UNWANTED));
        _option2RadioBtnLand.setChecked(selections.get(getOptionTwoReason()));
        _option3RadioBtnLand.setChecked(selections.get(ReportController.ReportReason.ABUSE));
    }

    @OnClick({R.id.gran_report_checkbox, R.id.gran_report_checkbox_land,
            R.id.gran_report_hist_layout, R.id.gran_report_hist_layout_land})
    protected void historyClicked() {
        // The checkbox and its row both land here, so each tap flips the flag once, writes it to
        // both checkboxes and sends one analytics event.
        includeHistory = !includeHistory;
        setHistoryIncluded(includeHistory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings are in no Bundle, so a restored copy goes away; the user can report again.
        // The FragmentManager runs the remove as soon as the restored fragments are created, so
        // this copy never reaches onCreateView.
        if (_frameLayout == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Depending on the reported device orientation, one child is detached and the other stays
        // in the frame; the detached one is kept in its field so onConfigurationChanged can add it
        // back.
        if (KikApplication.getDeviceOrientation() == 1) {
            detachFromParent(_landscapeView);
            landscape = true;
        } else {
            detachFromParent(_portraitView);
            landscape = false;
        }

        //option texts depend on the report target
        switch (target) {
            case GROUP:
                _titleText.setText(KikApplication.getResourceString(R.string.title_report_group));
                _titleTextLand.setText(KikApplication.getResourceString(R.string.title_report_group));

                _option1Text.setText(KikApplication.getResourceString(R.string.report_group_unwanted));
                _option1TextLand.setText(KikApplication.getResourceString(R.string.report_group_unwanted));

                _option2Text.setText(KikApplication.getResourceString(R.string.report_group_offensive));
                _option2TextLand.setText(KikApplication.getResourceString(R.string.report_group_offensive));

                _option3Text.setText(KikApplication.getResourceString(R.string.report_group_abuse));
                _option3TextLand.setText(KikApplication.getResourceString(R.string.report_group_abuse));

                _histText.setText(KikApplication.getResourceString(R.string.report_group_include_chat_history));
                _histTextLand.setText(KikApplication.getResourceString(R.string.report_group_include_chat_history));

                _reportBlockBtn.setText(KikApplication.getResourceString(R.string.activity_conversations_report_chat));
                _reportBlockBtnLand.setText(KikApplication.getResourceString(R.string.activity_conversations_report_chat));

                break;
            case USERINGROUP:
                _titleText.setText(KikApplication.getResourceString(R.string.title_report_user));
                _titleTextLand.setText(KikApplication.getResourceString(R.string.title_report_user));

                _option1Text.setText(KikApplication.getResourceString(R.string.report_group_user_unwanted));
                _option1TextLand.setText(KikApplication.getResourceString(R.string.report_group_user_unwanted));

                _option2Text.setText(KikApplication.getResourceString(R.string.report_group_user_spam));
                _option2TextLand.setText(KikApplication.getResourceString(R.string.report_group_user_spam));

                _option3Text.setText(KikApplication.getResourceString(R.string.report_group_user_abuse));
                _option3TextLand.setText(KikApplication.getResourceString(R.string.report_group_user_abuse));

                _histText.setText(KikApplication.getResourceString(R.string.report_group_include_chat_history));
                _histTextLand.setText(KikApplication.getResourceString(R.string.report_group_include_chat_history));

                break;
        }

        // Locks the host activity to portrait while the dialog is open; onReportClicked and
        // onCancelClicked set it back to the user's choice.
        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both must be set before views are swapped; a copy re-created without a frame has a null
        // _frameLayout and skips this.
        if (contentView != null && _frameLayout != null) {
            // Turning to portrait, the landscape child was the one on screen, so its radio states
            // are copied into the portrait radios before the portrait child is added; the
            // landscape branch does the reverse.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                landscape = true;
                syncSelection(landscape);
                detachFromParent(_landscapeView);
                addToFrame(_portraitView);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscape = false;
                syncSelection(landscape);
                detachFromParent(_portraitView);
                addToFrame(_landscapeView);
            }
        }
    }

    /**
     * true copies from the landscape radios to the portrait radios and writes includeHistory into
     * the portrait checkbox; false goes the other way. Copying is by index, so with landscape
     * radios checked false, false, true the portrait radios end up false, false, true.
     */
    private void syncSelection(boolean forLandscape) {
        ArrayList<RadioButton> fromRadios;
        ArrayList<RadioButton> toRadios;
        CheckBox toHistCheckBox;

        if (forLandscape) {
            fromRadios = landscapeRadios;
            toRadios = portraitRadios;
            toHistCheckBox = _histCheckBox;
        } else {
            fromRadios = portraitRadios;
            toRadios = landscapeRadios;
            toHistCheckBox = _histCheckBoxLand;
        }

        toHistCheckBox.setChecked(includeHistory);
        for (int i = 0; i < fromRadios.size(); i++) {
            toRadios.get(i).setChecked(fromRadios.get(i).isChecked());
        }
    }

    /**
     * All three keys are reset before the chosen one is set, which keeps exactly one true when
     * reason is one of the three; every call, the constructor's default included, sends one Report
     * Type Selected event.
     */
    private void selectReason(ReportController.ReportReason reason) {
        selections.put(ReportController.ReportReason.UNWANTED, false);
        selections.put(getOptionTwoReason(), false);
        selections.put(ReportController.ReportReason.ABUSE, false);
        selections.put(reason, true);

        analytics.createEvent("Report Type Selected")
                .put("Screen", screenName)
                .put("Type", reason.toString())
                .put("Target", target.toString())
                .build().send();
    }

    /**
     * The parameter shadows the field of the same name; callers pass that field, so the checkboxes
     * mirror includeHistory. Both checkboxes are set so whichever orientation shows next is
     * already right.
     */
    private void setHistoryIncluded(Boolean includeHistory) {
        _histCheckBox.setChecked(includeHistory);
        _histCheckBoxLand.setChecked(includeHistory);

        analytics.createEvent("Report With History Selected")
                .put("Screen", screenName)
                .put("Selected", (includeHistory ? "true" : "false"))
                .put("Target", target.toString())
                .build().send();
    }

    /**
     * GROUP maps option two to OFFENSIVE and any other target to SPAM, matching the option-two
     * texts; because it reads the static target, the key it returns changes if a newer Builder
     * sets another target.
     */
    static ReportController.ReportReason getOptionTwoReason() {
        return (ReportController.ReportTarget.GROUP == target
                ? ReportController.ReportReason.OFFENSIVE
                : ReportController.ReportReason.SPAM);
    }

    /**
     * Sends the cancel event with the current static screen name and target; onCancelClicked calls
     * it before dismissing.
     */
    static void logCancelled() {
        analytics.createEvent("Report Cancelled")
                .put("Screen", screenName)
                .put("Target", target.toString())
                .build().send();
    }

    /**
     * Does nothing for a null view or one with no parent, so it can be called on a child that was
     * already detached.
     */
    private static void detachFromParent(View v) {
        if (v != null && v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
    }

    /**
     * The view must have no parent, since ViewGroup.addView throws IllegalStateException for a
     * view that already has one.
     */
    private void addToFrame(View v) {
        _frameLayout.addView(v);
    }

    //report & block button action
    static void onReportClicked(KikGranReportDialogFragment fragment) {
        // The reason is chosen in order: UNWANTED if set, else option two if set, else ABUSE.
        // Example: for USERINGROUP with UNWANTED false, SPAM false, ABUSE true, the listener gets
        // ABUSE and includeHistory. The orientation lock is lifted even when no listener is set,
        // and the dialog is not dismissed here.
        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        if (resultListener != null) {
            resultListener.onReport(fragment.selections.get(ReportController.ReportReason.UNWANTED)
                    ? ReportController.ReportReason.UNWANTED
                    : fragment.selections.get(getOptionTwoReason())
                            ? getOptionTwoReason()
                            : ReportController.ReportReason.ABUSE, fragment.includeHistory);
        }
    }

    //cancel button action
    static void onCancelClicked(KikGranReportDialogFragment fragment) {
        // Unlike onReportClicked, this dismisses the dialog itself; it also lifts the portrait
        // lock set in onCreateView.
        logCancelled();
        fragment.dismiss();
        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    public static final class Builder extends KikDialogFragment.DialogBuilder {

        /**
         * noHistory is inverted into historyEnabled. Every static, frameView included, is written
         * before the fragment is constructed, because the constructor reads them and clears
         * frameView.
         */
        public Builder(final Context context,
                       final String screenName,
                       final AnalyticsTracker analytics,
                       final ReportController.ReportTarget target,
                       final boolean noHistory,
                       final HostActivity hostActivity) {
            final View frameView =
                    View.inflate(context, R.layout.gran_report_dialog_frame, null);

            KikGranReportDialogFragment.frameView = frameView;
            KikGranReportDialogFragment.analytics = analytics;
            KikGranReportDialogFragment.screenName = screenName;
            KikGranReportDialogFragment.target = target;
            KikGranReportDialogFragment.historyEnabled = !noHistory;
            KikGranReportDialogFragment.hostActivity = hostActivity;
            setBackgroundColor(KikApplication.getColorResource(android.R.color.transparent));
            this.fragment = new KikGranReportDialogFragment();
            this.setContentView(frameView);
        }

        @Override
        public final KikDialogFragment create() {
            // create and build return the same fragment, made once in the Builder's constructor,
            // so each Builder yields one dialog instance.
            return (KikGranReportDialogFragment) this.fragment;
        }

        public final Builder setResultListener(ReportSubmitListener resultListener) {
            // The listener is static, so it applies to every instance; setting it after
            // construction still works because only onReportClicked reads it.
            KikGranReportDialogFragment.resultListener = resultListener;
            return this;
        }

        public final KikGranReportDialogFragment build() {
            return (KikGranReportDialogFragment) this.fragment;
        }

    }

}
