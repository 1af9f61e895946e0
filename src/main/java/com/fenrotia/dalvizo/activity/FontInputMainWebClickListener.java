/*
 * Dispatches clicks by kind: 0 to the font screen's system-font handler, 1 to the input screen's
 * category handler, 2 to the main screen's edit-category handler, and any other value to
 * UpdateInfoActivity.onCloseClick. The activity is cast at click time, so a kind paired with
 * another activity class throws ClassCastException.
 */
package com.fenrotia.dalvizo.activity;

import android.app.Activity;
import android.view.View;

public final class FontInputMainWebClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public FontInputMainWebClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FontSettingActivity.onSystemFontClick((FontSettingActivity) activity, view);
                return;
            case 1:
                InputActivity.onCategoryClick((InputActivity) activity, view);
                return;
            case 2:
                MainActivity.onEditCategoryClick((MainActivity) activity, view);
                return;
            default:
                UpdateInfoActivity.onCloseClick((UpdateInfoActivity) activity, view);
                return;
        }
    }
}
