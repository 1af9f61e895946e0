/*
 * Routes a click to one of five activity handlers chosen by kind: 0 backup delete, 1 font save, 2
 * input delete, 3 main search, and any other value the update handler. The activity is cast to the
 * matching class only at click time, so a kind paired with the wrong activity throws
 * ClassCastException only when the view is clicked.
 */
package com.fenrotia.dalvizo.activity;

import android.app.Activity;
import android.view.View;

public final class BackupFontInputMainUpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackupFontInputMainUpdateClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BackupActivity.onDeleteClick((BackupActivity) activity, view);
                return;
            case 1:
                FontSettingActivity.onSaveClick((FontSettingActivity) activity, view);
                return;
            case 2:
                InputActivity.onDeleteClick((InputActivity) activity, view);
                return;
            case 3:
                MainActivity.onSearchClick((MainActivity) activity, view);
                return;
            default:
                UpdateInfoActivity.onUpdateClick((UpdateInfoActivity) activity, view);
                return;
        }
    }
}
