/*
 * Binds the address-book fragment's views and click handlers from a layout. `bind` looks up each
 * view id in `source`, casts it into the matching fragment field, and attaches click listeners
 * that call the fragment's "not now" and sync handlers. `unbind` clears the view fields again.
 * Optional lookups pass a null description, so those fields stay null when the layout lacks the
 * id. Required lookups fail, naming the field or method in their message.
 */
package lynx.plus.chat.fragment;

import android.view.View;

import butterknife.ButterKnife;

import lynx.plus.R;

public class FullScreenAddressbookFragment$$ViewBinder<T extends FullScreenAddressbookFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // Optional lookup, so a layout without this id leaves `_abmTopText` null instead of
        // failing.
        target._abmTopText = finder.castView(finder.findOptionalView(source, R.id.abm_top_text, null), R.id.abm_top_text, "field '_abmTopText'");
        target._bottomTextSpacer = finder.findOptionalView(source, R.id.bottom_text_space, null);
        target._abmImage = finder.castView(finder.findOptionalView(source, R.id.abm_image, null), R.id.abm_image, "field '_abmImage'");
        // The phone field is the first required view, so binding fails on any layout that lacks
        // it.
        target._abmPhoneNumberField = finder.castView(finder.findRequiredView(source, R.id.abm_phone_number_field, "field '_abmPhoneNumberField'"), R.id.abm_phone_number_field, "field '_abmPhoneNumberField'");
        View view;
        view = finder.findOptionalView(source, R.id.not_now_sync_top, null);
        target._topNotNowText = finder.castView(view, R.id.not_now_sync_top, "field '_topNotNowText'");
        // The top "not now" button is optional, so no listener is attached when the layout has no
        // such view.
        if (view != null) {
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(final android.view.View v) {
                    target.onNotNowButtonClick();
                }
            });
        }
        target._scrollView = finder.castView(finder.findOptionalView(source, R.id.scroll, null), R.id.scroll, "field '_scrollView'");
        // The bottom "not now" button is required, so its listener is attached without a null
        // check.
        view = finder.findRequiredView(source, R.id.not_now_sync_button, "field '_bottomNotNowText'");
        target._bottomNotNowText = finder.castView(view, R.id.not_now_sync_button, "field '_bottomNotNowText'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View v) {
                target.onNotNowButtonClick();
            }
        });
        // The sync button is only looked up to route its click; it has no field, so `unbind` has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.sync_contacts_button, "method 'syncContactsButtonOnPress'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final android.view.View v) {
                target.syncContactsButtonOnPress();
            }
        });
    }

    @Override
    public void unbind(final T target) {
        // Only the field references are dropped here; the listeners set in `bind` stay on the
        // views.
        target._abmTopText = null;
        target._bottomTextSpacer = null;
        target._abmImage = null;
        target._abmPhoneNumberField = null;
        target._topNotNowText = null;
        target._scrollView = null;
        target._bottomNotNowText = null;
    }

}
