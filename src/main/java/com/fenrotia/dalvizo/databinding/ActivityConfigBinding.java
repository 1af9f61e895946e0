/*
 * Binds the config screen layout: a RelativeLayout root holding one FrameLayout under the id
 * fragment_container. inflate builds the tree from R.layout.activity_config. bind returns an
 * instance only if that frame is found and otherwise throws, naming the id.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class ActivityConfigBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The resource id is fragment_container while the field is fragmentContainer; bind maps one to
     * the other.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityConfigBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_config, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfigBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ConfirmDialog.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after the frame lookup succeeds, so a
            // missing frame is reported before any type mismatch of the root.
            return new ActivityConfigBinding((RelativeLayout) rootView, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
