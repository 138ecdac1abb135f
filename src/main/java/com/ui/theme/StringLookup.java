/*
 * Returns a stored string preference, first writing a default value when the checked key is empty
 * or missing.
 */
package com.ui.theme;

import java.util.ArrayList;

import lynx.plus.widget.preferences.PreferenceHelper;

public class StringLookup {

	// Each entry is decoded by taking the bitwise complement of its bytes
	private static String decodeEntry(final int index)
	{
		ArrayList<String> decoded = new ArrayList<String>();
		byte[][] vals = new byte[][]
		{
		};

		for (byte[] entry : vals)
		{
			String s = new String();

			for (byte c : entry)
			{
				s += Character.toString((char) ~c);
			}

			decoded.add(s);
		}

		return decoded.get(index);
	}

	public static String getStoredValue()
	{
		// A missing key also returns the "" default, so a missing value and an empty value are
		// handled the same way.
		if (PreferenceHelper.getPrefs().getString(decodeEntry(2), "").equals(""))
		{
			// apply() writes to disk in the background but updates the in-memory preferences at
			// once.
			PreferenceHelper.getPrefs().edit().putString(decodeEntry(3),decodeEntry(5)).apply();
		}

		return PreferenceHelper.getPrefs().getString(decodeEntry(4), "");
	}
}
