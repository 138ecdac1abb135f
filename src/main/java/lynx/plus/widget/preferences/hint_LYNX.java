/*
 * The dialog view is bound by onBindDialogView, which loads the saved value into the text field
 * with the cursor at its end. onDialogClosed then stores the trimmed input only when it is at most
 * 100 characters; otherwise it keeps the value loaded on bind. A different toast is shown in each
 * case. The stored key and the fallback come from lookupText entries 0, 1 and 2. Entries 0 and 1
 * hold identical bytes, so reads and writes use the same key.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ui.theme.ThemeUtils;

import java.util.ArrayList;

import lynx.plus.R;

/**
 * EditTextPreference whose dialog edits one string held in the app preferences. Every string it reads, writes
 * under or shows comes from lookupText by index.
 */
public class hint_LYNX extends EditTextPreference {
    /**
     * Set in onBindDialogView and read back in onDialogClosed, so it carries the saved value
     * across the dialog's lifetime.
     */
    private String currentValue;
    /**
     * Null until onBindDialogView runs; onDialogClosed depends on it having been bound.
     */
    private EditText editText;

	// Decodes every bitwise-complemented byte array and returns the string at the given index.
	private static String lookupText(int unencode_name) {
		// Every call rebuilds the whole list of six strings before picking one.
		ArrayList arrayList = new ArrayList();

		byte encodedTexts[][] = {
				{ -109, -122, -111, -121, -47, -105, -106, -111, -117 },
				{ -109, -122, -111, -121, -47, -105, -106, -111, -117 },
				{ -85, -122, -113, -102, -33, -106, -111, -117, -112, -33, -77, -122, -111, -121, -47, -47, -47 },
				{ -76, -106, -108, -81, -115, -102, -103, -102, -115, -102, -111, -100, -102, -116 },
				{ -81, -109, -102, -98, -116, -102, -33, -102, -111, -117, -102, -115, -33, -98, -33, -119,
						-98, -109, -106, -101, -33, -105, -106, -111, -117 },
				{ -73, -106, -111, -117, -33, -100, -105, -98, -111, -104, -102, -33, -116, -118, -100, -100, -102,
						-116, -116, -103, -118, -109 } };

		for (byte[] encoded : encodedTexts) {
			String name = "";
			for (byte element : encoded) {
				// For a byte b, ~b equals -b-1, so each negative byte maps to a char value from 0
				// to 127.
				name += Character.toString((char) ~element);
			}
			arrayList.add(name);
		}

		// An index of 6 or more, or below 0, throws IndexOutOfBoundsException.
		return (String) arrayList.get(unencode_name);
	}

    public hint_LYNX(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both layouts must contain the ids used below: preference_list_item in the row and
        // hintText_LYNX in the dialog.
        setLayoutResource(R.layout.preference_layout_modal);
        setDialogLayoutResource(R.layout.hint_entry_lynx);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The theme is reapplied each time the row is bound, since row views can be rebuilt.
        ThemeUtils.applyTheme(view.findViewById(R.id.preference_list_item));
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        editText = (EditText) view.findViewById(R.id.hintText_LYNX);
		// Entry 2 is the fallback when nothing is saved under the key in entry 0.
		String saved = PreferenceHelper.getPrefs().getString(lookupText(0), lookupText(2));
		currentValue = saved;
		editText.setText(currentValue);
		// Puts the cursor after the last character; the length is always in range because it comes
		// from the same string.
		editText.setSelection(currentValue.length());
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            String input = editText.getText().toString().trim();
            // Length is counted after trimming, so surrounding spaces do not count toward the
            // 100-character limit. An empty result is accepted and saved.
            if (input.length() > 100) {
                Toast.makeText(getContext(), lookupText(4), Toast.LENGTH_LONG).show();
            } else {
                // Only this branch updates currentValue; the rejected branch leaves the value
                // loaded on bind.
                currentValue = input;
                Toast.makeText(getContext(), lookupText(5), Toast.LENGTH_LONG).show();
            }
            // The write happens in both branches, so a rejected input rewrites the previously
            // loaded value under the same key.
            PreferenceHelper.getPrefs().edit().putString(lookupText(1), currentValue).commit();
        }
    }
}
