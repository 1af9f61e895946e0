/*
 * Binds the delete-history screen layout: a ConstraintLayout root with a RecyclerView and a
 * SearchView. inflate builds the tree from R.layout.activity_delete_history and passes it to bind.
 * bind resolves the list first and the search field second, and throws with the first id it cannot
 * find; getRoot returns the root that was bound.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class ActivityDeleteHistoryBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as the framework android.widget.SearchView, so bind's cast needs the layout to use
     * that class.
     */
    @NonNull
    public final SearchView searchView;

    private ActivityDeleteHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_delete_history, parent, false);
        // With attachToParent true, parent has to be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ConfirmDialog.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchView;
            // Example: if the layout has the list but no search view, id is R.id.searchView when
            // the block is left, and the message names that entry.
            SearchView searchView = (SearchView) ConfirmDialog.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root runs last, after both children are found.
            return new ActivityDeleteHistoryBinding((ConstraintLayout) rootView, recyclerView, searchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
