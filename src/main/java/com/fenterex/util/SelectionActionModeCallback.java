package com.fenterex.util;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * A selection action mode that never starts, so a field given it offers no cut, copy or paste.
 */
public class SelectionActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // false cancels the action mode before it shows, so no selection menu ever appears.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
