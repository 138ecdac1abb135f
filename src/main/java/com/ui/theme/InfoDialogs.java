/*
 * Builds four information dialogs whose titles, content keys and shared button label all come from
 * one table of complemented byte strings. Each dialog passes a decoded key to
 * ContentFetchTask.getContent_LYNX and joins what comes back with newlines to form its message.
 * Entry 0 is the button label that all four dialogs use. Only the first two dialogs also set the
 * app icon.
 */
package com.ui.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import lynx.plus.R;

public class InfoDialogs {

	// Each entry is decoded by taking the bitwise complement of its bytes
	private static String decodeEntry(final int index)
    {
        // The whole table is decoded again on every call before one entry is picked. An index
        // outside the table throws IndexOutOfBoundsException.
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

    public static void about_LYNX(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        builder.setTitle(decodeEntry(1));
        builder.setIcon(R.drawable.icon);

        // The content is fetched while the dialog is being built, so the dialog appears only after
        // the fetch returns.
        builder.setMessage(TextUtils.join("\n", ContentFetchTask.getContent_LYNX(decodeEntry(2))));

        // AlertDialog buttons close the dialog on their own, so a listener that does nothing is
        // enough to dismiss it.
        builder.setPositiveButton(decodeEntry(0), new NoOpClickListener());
        // show() creates and displays the dialog in one step.
        builder.show();
    }

    public static void changelog_LYNX(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        builder.setTitle(decodeEntry(3));
        builder.setIcon(R.drawable.icon);

        builder.setMessage(TextUtils.join("\n", ContentFetchTask.getContent_LYNX(decodeEntry(4))));

        builder.setPositiveButton(decodeEntry(0), new NoOpClickListener());
        builder.show();
    }

    public static void faq_LYNX(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        builder.setTitle(decodeEntry(5));
        builder.setMessage(TextUtils.join("\n", ContentFetchTask.getContent_LYNX(decodeEntry(6))));
        builder.setPositiveButton(decodeEntry(0), new NoOpClickListener());
        builder.show();
    }

    public static void history_LYNX(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        builder.setTitle(decodeEntry(7));
        builder.setMessage(TextUtils.join("\n", ContentFetchTask.getContent_LYNX(decodeEntry(8))));
        builder.setPositiveButton(decodeEntry(0), new NoOpClickListener());
        builder.show();
    }
}
