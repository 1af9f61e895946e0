/*
 * Holds the two children of the fragment_category_list layout, a LottieAnimationView and a
 * RecyclerView, under a ConstraintLayout root. Whichever inflate overload is used, the tree is
 * passed to bind, which returns the holder only when both ids are found and otherwise throws
 * NullPointerException naming the absent one.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class FragmentCategoryListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView nodataAnimationView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the references that bind has already checked for null.
   */
  private FragmentCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView nodataAnimationView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.nodataAnimationView = nodataAnimationView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent affects only the layout params here, since attachToRoot is false; the root
    // is added to it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // nodataAnimationView is looked up first, so when both children are absent the error names it
    // and the recyclerView lookup never runs.
    missingId: {
      id = R.id.nodataAnimationView;
      LottieAnimationView nodataAnimationView =
          (LottieAnimationView) ConfirmDialog.findChildViewById(rootView, id);
      if (nodataAnimationView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ConfirmDialog.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentCategoryListBinding((ConstraintLayout) rootView, nodataAnimationView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
