/*
 * Binds the edit-category screen layout: a RelativeLayout root with a floating action button and a
 * RecyclerView. inflate builds the tree from R.layout.activity_edit_category. bind looks up the
 * button, then the list, and the private constructor stores them once both are found. A missing
 * one ends in a NullPointerException naming its id.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.dalvizo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dialog.ConfirmDialog;

public final class ActivityEditCategoryBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Material FloatingActionButton; bind casts the view found under R.id.addCategoryFab to this
     * type, so a different class there throws ClassCastException.
     */
    @NonNull
    public final FloatingActionButton addCategoryFab;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityEditCategoryBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton addCategoryFab, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addCategoryFab = addCategoryFab;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no layout params from a container and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_category, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditCategoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.addCategoryFab;
            // The button is looked up before the list, so when both are missing the error names
            // addCategoryFab.
            FloatingActionButton addCategoryFab = (FloatingActionButton) ConfirmDialog.findChildViewById(rootView,
                    id);
            if (addCategoryFab == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ConfirmDialog.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must really be a RelativeLayout; this cast runs only after both lookups
            // have succeeded.
            return new ActivityEditCategoryBinding((RelativeLayout) rootView, addCategoryFab, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
