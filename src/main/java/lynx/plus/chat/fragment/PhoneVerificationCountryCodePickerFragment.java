/*
 * Lets the user pick a country dialing code from a searchable list and returns the choice as the
 * fragment result. The injected CountryCodeController is attached to the search view and reports
 * focus and query changes back to this fragment. Those changes filter the adapter and hide the
 * keyboard. A tap in the list reaches onCountryCodeSelected, which logs the choice, puts the
 * country in a Bundle under extra-selected-country-code, and finishes.
 */
package lynx.plus.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenterex.ui.fragment.FragmentBase;
import com.fenterex.view.adapters.CountryCodeRecyclerAdapter;
import com.lynx.plus.AnalyticsTracker;

import javax.inject.Inject;

import lynx.plus.R;
import lynx.plus.challenge.CountryCode;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.dialog.CountryCodeController;
import lynx.plus.chat.view.ChatScreenView;
import lynx.plus.util.FragmentInjector;
import lynx.plus.widget.SpacingItemDecoration;

public class PhoneVerificationCountryCodePickerFragment extends KikScopedDialogFragment
        implements CountryCodeRecyclerAdapter.OnCountryCodeSelectedListener, CountryCodeController.SearchListener {
    public static final class Args extends FragmentBase.FragmentBundle {
    }

    @Inject
    CountryCodeController presenter;

    @Inject
    AnalyticsTracker analytics;
    @Bind({R.id.pv_country_code_results_list})
    RecyclerView _resultsList;
    @Bind({R.id.pv_country_code_search_view})
    ChatScreenView _searchView;
    private CountryCodeRecyclerAdapter countryCodeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView, which uses presenter and analytics.
        FragmentInjector.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phone_verification_country_code, container, false);
        ButterKnife.bind(this, rootView);
        // The adapter gets this fragment as its selection listener, so taps arrive in
        // onCountryCodeSelected.
        this.countryCodeAdapter = new CountryCodeRecyclerAdapter(this);
        this._resultsList.setLayoutManager(new LinearLayoutManager(getContext()));
        this._resultsList.addItemDecoration(new SpacingItemDecoration(getContext(), new int[0], KikApplication.dpToPx(16)));
        this._resultsList.setAdapter(this.countryCodeAdapter);
        this.presenter.attachView(this._searchView);
        this.presenter.setListener(this);
        // The screen-shown event is sent on every view creation, not only on the first display.
        this.analytics.createEvent("Country Code Selection Screen Shown").addDefaults().send();
        return rootView;
    }

    @Override
    public final void onSearchFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            // Losing focus on the search field hides the keyboard. Gaining focus leaves the
            // keyboard alone.
            dismissKeyboard();
        }
    }

    @Override
    public final void onSearchQueryChanged(String query) {
        // Every query change filters the adapter again using the raw query text.
        this.countryCodeAdapter.filter(query);
    }

    @Override
    public final boolean onBackPressed() {
        // The presenter handles back first, then the keyboard is hidden and the picker closes
        // without a result.
        this.presenter.handleBackPressed();
        dismissKeyboard();
        return false;
    }

    @Override
    public final void onCountryCodeSelected(CountryCode country) {
        // The analytics event records the country name. The Parcelable country object itself goes
        // back to the caller.
        this.analytics.createEvent("Country Code Selected").put("Selected Country", country.countryName).addDefaults().send();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra-selected-country-code", country);
        setResult(bundle);
        finish();
    }
}
