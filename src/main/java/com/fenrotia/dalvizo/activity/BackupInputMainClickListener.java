/*
 * Dispatches a click by kind: 0 to BackupActivity.onRestoreClick, 1 to
 * InputActivity.onCancelClick, and any other value to MainActivity.onSettingsClick. The held
 * activity is cast on each click, so it must be an instance of the class that its kind selects.
 */
package com.fenrotia.dalvizo.activity;

import android.app.Activity;
import android.view.View;

public final class BackupInputMainClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackupInputMainClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BackupActivity.onRestoreClick((BackupActivity) activity, view);
                return;
            case 1:
                InputActivity.onCancelClick((InputActivity) activity, view);
                return;
            default:
                MainActivity.onSettingsClick((MainActivity) activity, view);
                return;
        }
    }
}
