/*
 * The dialog view is bound by onBindDialogView, which reads a saved string under the key in entry
 * 0, falling back to entry 8. onDialogClosed stores the trimmed input only when it is at most 100
 * characters; longer input keeps the loaded value. In either case the value is written under entry
 * 1, and a toast from entry 9 or 10 is shown. Entries 0 to 4 hold identical bytes, as do entries
 * 5, 6 and 8, so reads and writes share one key.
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
 * EditTextPreference whose dialog edits one string held in the app preferences. Keys, the fallback and the
 * toast texts all come from lookupText by index, from 0 to 10.
 */
public class typing_LYNX extends EditTextPreference {
    /**
     * Assigned in onBindDialogView; onDialogClosed reads it, so binding must happen first.
     */
    private EditText editText;
    /**
     * Holds the value loaded on bind until accepted input replaces it, and is what gets saved on
     * close.
     */
    private String currentValue;

	// Decodes every bitwise-complemented byte array and returns the string at the given index.
	private static String lookupText(int unencode_name) {
		// The list of all eleven strings is rebuilt on every call, even though only one entry is
		// returned.
		ArrayList arrayList = new ArrayList();

		byte encodedTexts[][] = {
				{ -109, -122, -111, -121, -47, -117, -122, -113, -106, -111, -104 },
				{ -109, -122, -111, -121, -47, -117, -122, -113, -106, -111, -104 },
				{ -109, -122, -111, -121, -47, -117, -122, -113, -106, -111, -104 },
				{ -109, -122, -111, -121, -47, -117, -122, -113, -106, -111, -104 },
				{ -109, -122, -111, -121, -47, -117, -122, -113, -106, -111, -104 },
				{ -106, -116, -33, -117, -122, -113, -106, -111, -104, -47, -47, -47 },
				{ -106, -116, -33, -117, -122, -113, -106, -111, -104, -47, -47, -47 },
				{ -76, -106, -108, -81, -115, -102, -103, -102, -115, -102, -111, -100, -102, -116 },
				{ -106, -116, -33, -117, -122, -113, -106, -111, -104, -47, -47, -47 },
				{ -70, -111, -117, -102, -115, -33, -98, -33, -119, -98, -109, -106, -101, -33,
						-117, -122, -113, -106, -111, -104, -33, -117, -102, -121, -117 },
				{ -40, -106, -116, -33, -117, -122, -113, -106, -111, -104, -47, -47, -47, -40,
						-33, -68, -105, -98, -111, -104, -102, -33, -116, -118, -100, -100, -102, -116, -116, -103, -118,
						-109 } };

		for (byte[] encoded : encodedTexts) {
			String name = "";
			for (byte element : encoded) {
				// Since ~b equals -b-1 for a byte b, the negative bytes become char values between
				// 0 and 127.
				name += Character.toString((char) ~element);
			}
			arrayList.add(name);
		}

		// Valid indices are 0 to 10; anything else throws IndexOutOfBoundsException.
		return (String) arrayList.get(unencode_name);
	}

    public typing_LYNX(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row layout must provide preference_list_item, and the dialog layout must provide
        // typingText_LYNX, for the lookups below.
        setLayoutResource(R.layout.preference_layout_modal);
        setDialogLayoutResource(R.layout.typing_entry_lynx);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Applied on every bind because the row view may be recreated.
        ThemeUtils.applyTheme(view.findViewById(R.id.preference_list_item));
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        editText = (EditText) view.findViewById(R.id.typingText_LYNX);
		// Entry 8 is returned when no value is saved under the entry 0 key.
		String saved = PreferenceHelper.getPrefs().getString(lookupText(0), lookupText(8));
		currentValue = saved;
		editText.setText(currentValue);
		// Moves the cursor to the end of the loaded text; the index is always valid because it is
		// that string's own length.
		editText.setSelection(currentValue.length());
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            String input = editText.getText().toString().trim();
            // The limit is checked on the trimmed text, so padding spaces do not count. Empty
            // input passes the check and is stored.
            if (input.length() > 100) {
                Toast.makeText(getContext(), lookupText(9), Toast.LENGTH_LONG).show();
            } else {
                // Only accepted input replaces currentValue; on rejection the value read at bind
                // time remains.
                currentValue = input;
                Toast.makeText(getContext(), lookupText(10), Toast.LENGTH_LONG).show();
            }
            // This runs for both branches, so a too-long entry rewrites the old value rather than
            // skipping the save.
            PreferenceHelper.getPrefs().edit().putString(lookupText(1), currentValue).commit();
        }
    }
}
