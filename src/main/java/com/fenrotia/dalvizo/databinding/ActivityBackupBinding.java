/*
 * Wraps the inflated backup screen layout and holds typed references to its three buttons, its
 * progress bar, its info text and its root layout. inflate builds the view tree from
 * R.layout.activity_backup, optionally adds it to a parent, and hands it to bind. bind looks up
 * each required child by id and either returns a fully populated instance or throws. The
 * constructor is private, so bind is the only way to build one, and every public field is non-null
 * once an instance exists.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.dalvizo.R;
import com.google.android.material.button.MaterialButton;

import dialog.ConfirmDialog;

public final class ActivityBackupBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton backupButton;

    @NonNull
    public final ProgressBar backupProgressBar;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final TextView infoTextView;

    @NonNull
    public final MaterialButton restoreButton;

    /**
     * Holds the same object as rootView, cast to RelativeLayout a second time in bind, so
     * rootLayout and getRoot() refer to one view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    private ActivityBackupBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton backupButton,
            @NonNull ProgressBar backupProgressBar, @NonNull MaterialButton deleteButton,
            @NonNull TextView infoTextView, @NonNull MaterialButton restoreButton,
            @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.backupButton = backupButton;
        this.backupProgressBar = backupProgressBar;
        this.deleteButton = deleteButton;
        this.infoTextView = infoTextView;
        this.restoreButton = restoreButton;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always receives false for attaching, and the attach happens by hand below.
        // parent is still passed so that the root's layout params are built for that container.
        View root = inflater.inflate(R.layout.activity_backup, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null here or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.backupButton;
            // Each lookup casts to the declared widget type, so a view with the right id but a
            // different class fails with ClassCastException rather than with the missing-view
            // message.
            MaterialButton backupButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (backupButton == null) {
                break missingId;
            }

            id = R.id.backupProgressBar;
            ProgressBar backupProgressBar = (ProgressBar) ConfirmDialog.findChildViewById(rootView, id);
            if (backupProgressBar == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            MaterialButton deleteButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.infoTextView;
            TextView infoTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
            if (infoTextView == null) {
                break missingId;
            }

            id = R.id.restoreButton;
            MaterialButton restoreButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (restoreButton == null) {
                break missingId;
            }

            RelativeLayout rootLayout = (RelativeLayout) rootView;

            return new ActivityBackupBinding((RelativeLayout) rootView, backupButton, backupProgressBar, deleteButton,
                    infoTextView, restoreButton, rootLayout);
        }
        // getResourceName gives the full "package:type/entry" form, e.g.
        // "com.fenrotia.dalvizo:id/backupButton".
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if backupButton is absent, id stays R.id.backupButton, none of the later
        // lookups run, and the message ends with that button's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
