/*
 * Binds the country code picker's results list and search view by id and clears both on unbind.
 * Each uses a required lookup and a typed cast that names the field in any error.
 */
package lynx.plus.chat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import lynx.plus.R;
import lynx.plus.chat.view.ChatScreenView;

public class PhoneVerificationCountryCodePickerFragment$$ViewBinder<T extends PhoneVerificationCountryCodePickerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target._resultsList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.pv_country_code_results_list, "field '_resultsList'"), R.id.pv_country_code_results_list, "field '_resultsList'");
        // The field's type is ChatScreenView, so the layout view with this id must be of that type
        // for the cast to succeed.
        target._searchView = (ChatScreenView) finder.castView((View) finder.findRequiredView(source, R.id.pv_country_code_search_view, "field '_searchView'"), R.id.pv_country_code_search_view, "field '_searchView'");
    }

    @Override
    public void unbind(T target) {
        target._resultsList = null;
        target._searchView = null;
    }
}
