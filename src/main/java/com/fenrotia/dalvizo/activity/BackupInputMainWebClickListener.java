/*
 * Sends a click to one of four handlers picked by kind: 0 backup, 1 input save, 2 main add-memo,
 * and any other value WebActivity.onCloseClick. The activity is cast to that handler's class on
 * each click, so kind 2 paired with a WebActivity, for example, fails with ClassCastException.
 */
package com.fenrotia.dalvizo.activity;

import android.app.Activity;
import android.view.View;

public final class BackupInputMainWebClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackupInputMainWebClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BackupActivity.onBackupClick((BackupActivity) activity, view);
                return;
            case 1:
                InputActivity.onSaveClick((InputActivity) activity, view);
                return;
            case 2:
                MainActivity.onAddMemoClick((MainActivity) activity, view);
                return;
            default:
                WebActivity.onCloseClick((WebActivity) activity, view);
                return;
        }
    }
}
