package com.fenterex.cards.web;

import lynx.plus.chat.fragment.KikDialogFragment;

/**
 * Hears the dialogs a web card shows over its host.
 */
public interface WebCardDialogListener {
    void onDialogShown(KikDialogFragment dialogFragment);
}
