/*
 * Binds the billing screen layout, whose root is a ConstraintLayout, to twelve typed fields: four
 * MaterialButtons, five TextViews, two LinearLayouts and a ScrollView. inflate turns
 * R.layout.activity_billing into a view tree and passes it to bind. bind resolves the twelve
 * children in field order and builds the instance only once all of them are found. The first child
 * that cannot be found ends the lookup and becomes a NullPointerException naming that id, so
 * callers get either every field populated or no object at all.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrotia.dalvizo.R;
import com.google.android.material.button.MaterialButton;

import dialog.ConfirmDialog;

public final class ActivityBillingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buyButton;

    @NonNull
    public final MaterialButton explainButton;

    @NonNull
    public final TextView explainTextView1;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MaterialButton premiumExplainButton;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final MaterialButton restoreButton;

    @NonNull
    public final TextView restoreTextView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout topLinearLayout;

    @NonNull
    public final TextView trialTextView;

    @NonNull
    public final TextView trialTextView2;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so none of these
     * assignments receives null.
     */
    private ActivityBillingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buyButton,
            @NonNull MaterialButton explainButton, @NonNull TextView explainTextView1,
            @NonNull LinearLayout linearLayout, @NonNull MaterialButton premiumExplainButton,
            @NonNull TextView priceTextView, @NonNull MaterialButton restoreButton,
            @NonNull TextView restoreTextView, @NonNull ScrollView scrollView,
            @NonNull LinearLayout topLinearLayout, @NonNull TextView trialTextView,
            @NonNull TextView trialTextView2) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.explainButton = explainButton;
        this.explainTextView1 = explainTextView1;
        this.linearLayout = linearLayout;
        this.premiumExplainButton = premiumExplainButton;
        this.priceTextView = priceTextView;
        this.restoreButton = restoreButton;
        this.restoreTextView = restoreTextView;
        this.scrollView = scrollView;
        this.topLinearLayout = topLinearLayout;
        this.trialTextView = trialTextView;
        this.trialTextView2 = trialTextView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, which always gets false; the attach, if
        // requested, is done below with addView.
        View root = inflater.inflate(R.layout.activity_billing, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this call throw a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The ids are tried in the same order as the fields, and only the id reached when a lookup
        // returns null is reported. Example: if priceTextView and trialTextView are both absent,
        // five lookups succeed, the block is left at R.id.priceTextView, and trialTextView is
        // never checked.
        missingId: {
            id = R.id.buyButton;
            MaterialButton buyButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.explainButton;
            MaterialButton explainButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (explainButton == null) {
                break missingId;
            }

            id = R.id.explainTextView1;
            TextView explainTextView1 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
            if (explainTextView1 == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ConfirmDialog.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.premiumExplainButton;
            MaterialButton premiumExplainButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (premiumExplainButton == null) {
                break missingId;
            }

            id = R.id.priceTextView;
            TextView priceTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.restoreButton;
            MaterialButton restoreButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
            if (restoreButton == null) {
                break missingId;
            }

            id = R.id.restoreTextView;
            TextView restoreTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
            if (restoreTextView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // Cast to android.widget.ScrollView; a view of another class under this id fails with
            // ClassCastException, not with the missing-view message.
            ScrollView scrollView = (ScrollView) ConfirmDialog.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.topLinearLayout;
            LinearLayout topLinearLayout = (LinearLayout) ConfirmDialog.findChildViewById(rootView, id);
            if (topLinearLayout == null) {
                break missingId;
            }

            id = R.id.trialTextView;
            TextView trialTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
            if (trialTextView == null) {
                break missingId;
            }

            id = R.id.trialTextView2;
            TextView trialTextView2 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
            if (trialTextView2 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all twelve lookups pass; a layout
            // whose root is another type then throws ClassCastException.
            return new ActivityBillingBinding((ConstraintLayout) rootView, buyButton, explainButton, explainTextView1,
                    linearLayout, premiumExplainButton, priceTextView, restoreButton, restoreTextView, scrollView,
                    topLinearLayout, trialTextView, trialTextView2);
        }
        // The message carries the full resource name, e.g.
        // "com.fenrotia.dalvizo:id/buyButton", so the failing id can be read without mapping
        // the integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException, so code that wants to recover from a layout that
        // lacks a view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
