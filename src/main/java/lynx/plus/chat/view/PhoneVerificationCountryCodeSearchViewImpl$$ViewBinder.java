/*
 * Binds the country-code search view's fields by resource id. The clear button gets a debounced
 * click handler that calls onClearSearchClicked, and the search field is cast to its declared
 * type. unbind nulls both fields, so the view no longer references them.
 */
package lynx.plus.chat.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lynx.plus.R;

public class PhoneVerificationCountryCodeSearchViewImpl$$ViewBinder<T extends PhoneVerificationCountryCodeSearchViewImpl> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T impl, Object source)
	{
		View view;
		// findRequiredView throws if the id is absent from the source view, and it uses the
		// description string in its error message.
		view = finder.findRequiredView(source, R.id.pv_country_code_search_clear, "field '_clearSearchButton' and method 'onClearSearchClicked'");
		impl._clearSearchButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view)
			{
				impl.onClearSearchClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.pv_country_code_search_field, "field '_searchField'");
		impl._searchField = finder.castView(view, R.id.pv_country_code_search_field, "field '_searchField'");
	}

	@Override
	public void unbind(T impl)
	{
		impl._clearSearchButton = null;
		impl._searchField = null;
	}
}
