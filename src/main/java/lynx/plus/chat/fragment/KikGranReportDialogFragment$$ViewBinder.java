/*
 * Wires the report dialog's views to its fragment. bind looks up each view by id in source, stores
 * it in the matching field of target, and attaches click handlers that route to the fragment's
 * optionClicked and historyClicked; unbind clears those fields. Every control exists twice, a
 * portrait copy and a landscape copy, and both copies get the same handler, so either orientation
 * drives one shared state in the fragment. ButterKnife.bind(this, frameView) in the fragment's
 * constructor reaches bind, so every field is set before that constructor reads them. The report
 * and cancel buttons get no listener here; the fragment attaches those itself.
 */
package lynx.plus.chat.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;

public class KikGranReportDialogFragment$$ViewBinder<T extends KikGranReportDialogFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step pairs findRequiredView with castView. findRequiredView fails if source holds no
     * view with that id, and the quoted text names the field and method that needed it in the
     * error, so a layout missing any of these ids stops binding instead of leaving a null field.
     * castView then casts to the field's declared type, so an id attached to a view of the wrong
     * class fails here too.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The checkbox is both stored and clicked, which is why its description names a field and
        // a method.
        view = finder.findRequiredView(source, R.id.gran_report_checkbox, "field '_histCheckBox' and method 'historyClicked'");
        target._histCheckBox = finder.castView(view, R.id.gran_report_checkbox, "field '_histCheckBox'");
        // DebouncingOnClickListener drops further clicks until its re-enable runnable runs on the
        // next main-thread pass, so a double tap calls historyClicked once and the history flag
        // flips only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.historyClicked();
            }
        });
        // The report button is only looked up and cast; it gets no click handler here, since the
        // fragment's constructor sets one after binding.
        view = finder.findRequiredView(source, R.id.gran_report_block_btn, "field '_reportBlockBtn'");
        target._reportBlockBtn = finder.castView(view, R.id.gran_report_block_btn, "field '_reportBlockBtn'");
        view = finder.findRequiredView(source, R.id.gran_report_cancel_btn, "field '_cancelBtn'");
        target._cancelBtn = finder.castView(view, R.id.gran_report_cancel_btn, "field '_cancelBtn'");
        // Radio buttons get no handler of their own; the fragment writes their checked state from
        // its selections map whenever a row is clicked.
        view = finder.findRequiredView(source, R.id.option1_radio_btn, "field '_option1RadioBtn'");
        target._option1RadioBtn = finder.castView(view, R.id.option1_radio_btn, "field '_option1RadioBtn'");
        view = finder.findRequiredView(source, R.id.option2_radio_btn, "field '_option2RadioBtn'");
        target._option2RadioBtn = finder.castView(view, R.id.option2_radio_btn, "field '_option2RadioBtn'");
        view = finder.findRequiredView(source, R.id.option3_radio_btn, "field '_option3RadioBtn'");
        target._option3RadioBtn = finder.castView(view, R.id.option3_radio_btn, "field '_option3RadioBtn'");
        // Each option row passes the clicked view v to optionClicked, which tells the three rows
        // apart by comparing v's id with the row fields. Those row fields must therefore be
        // assigned before any click arrives, and they are, because bind runs inside the fragment's
        // constructor.
        view = finder.findRequiredView(source, R.id.gran_report_option1_layout, "field '_option1Layout' and method 'optionClicked'");
        target._option1Layout = finder.castView(view, R.id.gran_report_option1_layout, "field '_option1Layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.optionClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gran_report_option2_layout, "field '_option2Layout' and method 'optionClicked'");
        target._option2Layout = finder.castView(view, R.id.gran_report_option2_layout, "field '_option2Layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.optionClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gran_report_option3_layout, "field '_option3Layout' and method 'optionClicked'");
        target._option3Layout = finder.castView(view, R.id.gran_report_option3_layout, "field '_option3Layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.optionClicked(v);
            }
        });
        // The history row and the checkbox both call historyClicked without an argument, so
        // tapping either one toggles the same include-history flag.
        view = finder.findRequiredView(source, R.id.gran_report_hist_layout, "field '_histLayout' and method 'historyClicked'");
        target._histLayout = finder.castView(view, R.id.gran_report_hist_layout, "field '_histLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.historyClicked();
            }
        });
        // Title, option and history texts are plain lookups; the fragment fills them per report
        // target in onCreateView.
        view = finder.findRequiredView(source, R.id.gran_report_title_text, "field '_titleText'");
        target._titleText = finder.castView(view, R.id.gran_report_title_text, "field '_titleText'");
        view = finder.findRequiredView(source, R.id.gran_report_option1_text, "field '_option1Text'");
        target._option1Text = finder.castView(view, R.id.gran_report_option1_text, "field '_option1Text'");
        view = finder.findRequiredView(source, R.id.gran_report_option2_text, "field '_option2Text'");
        target._option2Text = finder.castView(view, R.id.gran_report_option2_text, "field '_option2Text'");
        view = finder.findRequiredView(source, R.id.gran_report_option3_text, "field '_option3Text'");
        target._option3Text = finder.castView(view, R.id.gran_report_option3_text, "field '_option3Text'");
        view = finder.findRequiredView(source, R.id.gran_report_history_text, "field '_histText'");
        target._histText = finder.castView(view, R.id.gran_report_history_text, "field '_histText'");
        // From here the same sequence repeats for the landscape copies, with ids ending in _land
        // and the same handlers, so both orientations stay bound at once and the fragment can swap
        // between them without binding again.
        view = finder.findRequiredView(source, R.id.gran_report_checkbox_land, "field '_histCheckBoxLand' and method 'historyClicked'");
        target._histCheckBoxLand = finder.castView(view, R.id.gran_report_checkbox_land, "field '_histCheckBoxLand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.historyClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.gran_report_block_btn_land, "field '_reportBlockBtnLand'");
        target._reportBlockBtnLand = finder.castView(view, R.id.gran_report_block_btn_land, "field '_reportBlockBtnLand'");
        view = finder.findRequiredView(source, R.id.gran_report_cancel_btn_land, "field '_cancelBtnLand'");
        target._cancelBtnLand = finder.castView(view, R.id.gran_report_cancel_btn_land, "field '_cancelBtnLand'");
        view = finder.findRequiredView(source, R.id.option1_radio_btn_land, "field '_option1RadioBtnLand'");
        target._option1RadioBtnLand = finder.castView(view, R.id.option1_radio_btn_land, "field '_option1RadioBtnLand'");
        view = finder.findRequiredView(source, R.id.option2_radio_btn_land, "field '_option2RadioBtnLand'");
        target._option2RadioBtnLand = finder.castView(view, R.id.option2_radio_btn_land, "field '_option2RadioBtnLand'");
        view = finder.findRequiredView(source, R.id.option3_radio_btn_land, "field '_option3RadioBtnLand'");
        target._option3RadioBtnLand = finder.castView(view, R.id.option3_radio_btn_land, "field '_option3RadioBtnLand'");
        // The landscape option rows use the same optionClicked, so optionClicked checks each
        // portrait and landscape id pair to find the reason.
        view = finder.findRequiredView(source, R.id.gran_report_option1_layout_land, "field '_option1LayoutLand' and method 'optionClicked'");
        target._option1LayoutLand = finder.castView(view, R.id.gran_report_option1_layout_land, "field '_option1LayoutLand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.optionClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gran_report_option2_layout_land, "field '_option2LayoutLand' and method 'optionClicked'");
        target._option2LayoutLand = finder.castView(view, R.id.gran_report_option2_layout_land, "field '_option2LayoutLand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.optionClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gran_report_option3_layout_land, "field '_option3LayoutLand' and method 'optionClicked'");
        target._option3LayoutLand = finder.castView(view, R.id.gran_report_option3_layout_land, "field '_option3LayoutLand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.optionClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gran_report_hist_layout_land, "field '_histLayoutLand' and method 'historyClicked'");
        target._histLayoutLand = finder.castView(view, R.id.gran_report_hist_layout_land, "field '_histLayoutLand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.historyClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.gran_report_title_text_land, "field '_titleTextLand'");
        target._titleTextLand = finder.castView(view, R.id.gran_report_title_text_land, "field '_titleTextLand'");
        view = finder.findRequiredView(source, R.id.gran_report_option1_text_land, "field '_option1TextLand'");
        target._option1TextLand = finder.castView(view, R.id.gran_report_option1_text_land, "field '_option1TextLand'");
        view = finder.findRequiredView(source, R.id.gran_report_option2_text_land, "field '_option2TextLand'");
        target._option2TextLand = finder.castView(view, R.id.gran_report_option2_text_land, "field '_option2TextLand'");
        view = finder.findRequiredView(source, R.id.gran_report_option3_text_land, "field '_option3TextLand'");
        target._option3TextLand = finder.castView(view, R.id.gran_report_option3_text_land, "field '_option3TextLand'");
        view = finder.findRequiredView(source, R.id.gran_report_history_text_land, "field '_histTextLand'");
        target._histTextLand = finder.castView(view, R.id.gran_report_history_text_land, "field '_histTextLand'");
        // The frame is the container the fragment adds the active orientation child to; the
        // fragment's onCreate also treats a null frame as a sign that the copy was never bound.
        view = finder.findRequiredView(source, R.id.gran_report_dialog_frame_layout, "field '_frameLayout'");
        target._frameLayout = finder.castView(view, R.id.gran_report_dialog_frame_layout, "field '_frameLayout'");
        // The two orientation children are kept as plain View with no cast, since the fragment
        // only detaches them from the frame and adds them back.
        view = finder.findRequiredView(source, R.id.gran_report_portrait_child, "field '_portraitView'");
        target._portraitView = view;
        view = finder.findRequiredView(source, R.id.gran_report_landscape_child, "field '_landscapeView'");
        target._landscapeView = view;
    }

    /**
     * unbind nulls every field that bind set, so the fragment stops holding the views; after this
     * call the fragment's handlers, which read these fields, must not run.
     */
    @Override public void unbind(T target) {
        target._histCheckBox = null;
        target._reportBlockBtn = null;
        target._cancelBtn = null;
        target._option1RadioBtn = null;
        target._option2RadioBtn = null;
        target._option3RadioBtn = null;
        target._option1Layout = null;
        target._option2Layout = null;
        target._option3Layout = null;
        target._histLayout = null;
        target._titleText = null;
        target._option1Text = null;
        target._option2Text = null;
        target._option3Text = null;
        target._histText = null;
        target._histCheckBoxLand = null;
        target._reportBlockBtnLand = null;
        target._cancelBtnLand = null;
        target._option1RadioBtnLand = null;
        target._option2RadioBtnLand = null;
        target._option3RadioBtnLand = null;
        target._option1LayoutLand = null;
        target._option2LayoutLand = null;
        target._option3LayoutLand = null;
        target._histLayoutLand = null;
        target._titleTextLand = null;
        target._option1TextLand = null;
        target._option2TextLand = null;
        target._option3TextLand = null;
        target._histTextLand = null;
        target._frameLayout = null;
        target._portraitView = null;
        target._landscapeView = null;
    }
}
