package com.fenrotia.dalvizo.activity;

import android.view.View;

import view.NovelCustomPreference;

/**
 * Kind 3 is the novel-symbols row of the settings, whose target is its NovelCustomPreference; no other
 * kind is registered.
 */
public final class AppFontClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AppFontClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NovelCustomPreference.onRowClick((NovelCustomPreference) this.target, view);
    }
}
