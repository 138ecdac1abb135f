/*
 * A search bar whose text field reports focus changes, each text edit and cancellation to a single
 * ChatScreenListener, and whose clear button empties the field. Every constructor runs the same
 * initViews, so the fields are bound before any listener is attached. Clearing goes through
 * setText, so the listener also receives an empty query through afterTextChanged.
 */
package lynx.plus.chat.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lynx.plus.R;
import lynx.plus.widget.RobotoEditTextBackHandleable;

public class PhoneVerificationCountryCodeSearchViewImpl extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener, ChatScreenView, RobotoEditTextBackHandleable.BackListener
{
	@Bind(R.id.pv_country_code_search_field)
	RobotoEditTextBackHandleable   _searchField;

	@Bind(R.id.pv_country_code_search_clear)
	View   _clearSearchButton;

	/**
	 * Null until setListener is called. Each callback checks for null, so events before then are
	 * dropped.
	 */
	private ChatScreenListener listener;

	public PhoneVerificationCountryCodeSearchViewImpl(Context context)
	{
		super(context);

		this.initViews(context);
	}

	public PhoneVerificationCountryCodeSearchViewImpl(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.initViews(context);
	}

	public PhoneVerificationCountryCodeSearchViewImpl(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		this.initViews(context);
	}

	public PhoneVerificationCountryCodeSearchViewImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);

		this.initViews(context);
	}

	private void initViews(Context context) {
		// Inflating with this as root adds the layout's children to this RelativeLayout.
		// ButterKnife.bind must follow, because it looks the views up in that hierarchy, and the
		// listener registrations need _searchField to be set.
		inflate(context, R.layout.pv_country_code_search_bar_inner, this);

		ButterKnife.bind(this);

		_searchField.setBackListener(this);
		_searchField.setOnFocusChangeListener(this);
		_searchField.addTextChangedListener(this);
	}

	@Override
	public final void show()
	{
		_clearSearchButton.setVisibility(View.GONE);
	}

	@Override
	public final void hide()
	{
		_clearSearchButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void dismiss()
	{
		// If the field had focus, this fires onFocusChange with false, so the listener hears
		// onToggled(false).
		_searchField.clearFocus();
	}

	@Override
	public final void setListener(ChatScreenListener listener)
	{
		this.listener = listener;
	}

	@OnClick(R.id.pv_country_code_search_clear)
	public void onClearSearchClicked() {
		// The empty text passes through the TextWatcher, so the listener receives onTextChanged
		// with an empty query.
		_searchField.setText("");
	}

	@Override
	public final void onSearchCancelled()
	{
		if (listener != null)
		{
			listener.onCancel();
		}
	}

	//region OnFocusChangeListener

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (listener != null)
		{
			// Mirrors focus: true when the field gains it, false when it loses it.
			listener.onToggled(hasFocus);
		}
	}

	//endregion

	//region TextWatcher

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// Do nothing.
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Do nothing.
	}

	@Override
	public void afterTextChanged(Editable input)
	{
		if (listener != null)
		{
			// The whole field contents are sent on every edit, not just the changed span. The two
			// earlier TextWatcher callbacks are left empty because this one sees the final text.
			String query = input.toString();
			listener.onTextChanged(query);
		}
	}

	//endregion
}
