/*
 * Routes each click by kind: 0 symbol input, 1 main menu, 2 pass-lock delete, and any other value
 * WebActivity.onForwardClick. Each handler is a static method that takes the activity cast to its
 * own class, so kind and activity must be paired correctly at construction.
 */
package com.fenrotia.dalvizo.activity;

import android.app.Activity;
import android.view.View;

public final class InputMainPassWebClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public InputMainPassWebClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InputActivity.onSymbolClick((InputActivity) activity, view);
                return;
            case 1:
                MainActivity.onMenuClick((MainActivity) activity, view);
                return;
            case 2:
                PassLockActivity.onDeleteClick((PassLockActivity) activity, view);
                return;
            default:
                WebActivity.onForwardClick((WebActivity) activity, view);
                return;
        }
    }
}
