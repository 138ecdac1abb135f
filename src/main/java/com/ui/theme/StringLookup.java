package com.ui.theme;

import java.util.ArrayList;

import lynx.plus.widget.preferences.PreferenceStore;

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
		if (PreferenceStore.getPreferences().getString(decodeEntry(2), "").equals(""))
		{
			PreferenceStore.getPreferences().edit().putString(decodeEntry(3),decodeEntry(5)).apply();
		}

		return PreferenceStore.getPreferences().getString(decodeEntry(4), "");
	}
}
