/*
 * Binds the font-setting screen layout: a ConstraintLayout root with three MaterialButtons, a
 * button toggle group, a seek bar, a text view and a RecyclerView. inflate builds the tree from
 * R.layout.activity_font_setting and passes it to bind. bind resolves the seven children in a
 * fixed order and creates the instance only once all seven are present. A missing child stops the
 * lookup at its id and becomes a NullPointerException naming it, so a partly filled binding is
 * never returned.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.dalvizo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import dialog.ConfirmDialog;

public final class ActivityFontSettingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by its own id, independently of toggleButton; this class does not link the two.
     */
    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView textView;

    /**
     * Typed as MaterialButtonToggleGroup; bind casts the view found under R.id.toggleButton to
     * that class.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleButton;

    private ActivityFontSettingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button1,
            @NonNull MaterialButton button2, @NonNull RecyclerView recyclerView,
            @NonNull MaterialButton saveButton, @NonNull SeekBar seekBar, @NonNull TextView textView,
            @NonNull MaterialButtonToggleGroup toggleButton) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.seekBar = seekBar;
        this.textView = textView;
        this.toggleButton = toggleButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so that layout params fit that container; the inflater is told not
        // to attach.
        View root = inflater.inflate(R.layout.activity_font_setting, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFontSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button1;
            MaterialButton button1 = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            MaterialButton button2 = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ConfirmDialog.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.saveButton;
            MaterialButton saveButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.seekBar;
            // Cast to android.widget.SeekBar; another widget class under this id gives a
            // ClassCastException.
            SeekBar seekBar = (SeekBar) ConfirmDialog.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.toggleButton;
            // Last lookup: toggleButton is reached only after six others succeed, so its id
            // appears in the message only when everything before it exists.
            MaterialButtonToggleGroup toggleButton = (MaterialButtonToggleGroup) ConfirmDialog
                    .findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout after all seven lookups; a different root type
            // throws ClassCastException at this point.
            return new ActivityFontSettingBinding((ConstraintLayout) rootView, button1, button2, recyclerView,
                    saveButton, seekBar, textView, toggleButton);
        }
        // The message uses the full resource name, e.g. "com.fenrotia.dalvizo:id/seekBar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
