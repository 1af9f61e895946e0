/*
 * Binds a category_item row, a LinearLayout holding two text views and an image view, into one
 * object with one field per child. inflate builds the tree and hands it to bind, which checks the
 * three ids in order.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class CategoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView maxCountTextView;

  @NonNull
  public final ImageView moveImageView;

  /**
   * Only bind calls this, after confirming that all three children exist.
   */
  private CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTextView,
      @NonNull TextView maxCountTextView, @NonNull ImageView moveImageView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.maxCountTextView = maxCountTextView;
    this.moveImageView = moveImageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created detached, with the parent used only for layout params; it joins the
    // parent only through the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // If categoryTextView is present but maxCountTextView is null, the break skips the
    // moveImageView lookup and the error below names maxCountTextView.
    missingId: {
      id = R.id.categoryTextView;
      TextView categoryTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.maxCountTextView;
      TextView maxCountTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (maxCountTextView == null) {
        break missingId;
      }

      id = R.id.moveImageView;
      ImageView moveImageView = (ImageView) ConfirmDialog.findChildViewById(rootView, id);
      if (moveImageView == null) {
        break missingId;
      }

      // The LinearLayout cast needs the layout root to be that type, otherwise it throws
      // ClassCastException.
      return new CategoryItemBinding((LinearLayout) rootView, categoryTextView, maxCountTextView,
          moveImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
