/*
 * Wraps the premium_item layout, a ConstraintLayout root holding a LottieAnimationView and one
 * text view. inflate creates the tree and passes it to bind, which returns the holder only when
 * both ids resolve.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class PremiumItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind constructs this, after both lookups have returned non-null views.
   */
  private PremiumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.textView2 = textView2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only gives the new root its layout params here; it is added to the parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.premium_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumItemBinding bind(@NonNull View rootView) {
    int id;
    // animationView is tried first; if it is missing, the textView2 lookup is skipped and id names
    // animationView in the error.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView =
          (LottieAnimationView) ConfirmDialog.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Expects a ConstraintLayout root; any other root type throws ClassCastException.
      return new PremiumItemBinding((ConstraintLayout) rootView, animationView, textView2);
    }
    // The resource name reports which view the premium_item tree lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
