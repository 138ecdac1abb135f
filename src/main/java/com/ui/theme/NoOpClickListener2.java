package com.ui.theme;

import android.content.DialogInterface;

final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    NoOpClickListener2() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
