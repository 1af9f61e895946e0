/*
 * Dispatches clicks by kind: 0 calls MainActivity.onBackupClick, and any other value calls
 * WebActivity.onBackClick. The activity is cast on each click, so it must be a MainActivity for
 * kind 0 and a WebActivity for any other kind.
 */
package com.fenrotia.dalvizo.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class MainWebClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final int kind;

    public MainWebClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity.onBackupClick((MainActivity) activity, view);
                return;
            default:
                WebActivity.onBackClick((WebActivity) activity, view);
                return;
        }
    }
}
