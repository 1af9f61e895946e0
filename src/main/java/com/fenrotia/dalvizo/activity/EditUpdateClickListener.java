/*
 * Chooses a click handler by kind: 0 adds a category through EditCategoryActivity, and any other
 * value calls UpdateInfoActivity.onLaterClick. The activity given at construction is cast on each
 * click, so it must match the class that its kind selects.
 */
package com.fenrotia.dalvizo.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class EditUpdateClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final int kind;

    public EditUpdateClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditCategoryActivity.onAddCategoryClick((EditCategoryActivity) activity, view);
                return;
            default:
                UpdateInfoActivity.onLaterClick((UpdateInfoActivity) activity, view);
                return;
        }
    }
}
