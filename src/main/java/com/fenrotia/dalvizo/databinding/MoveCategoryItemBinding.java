/*
 * Binds the move_category_item card, whose only required child is one category text view, to a
 * CardView root. inflate builds the tree and bind checks that single id.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class MoveCategoryItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView categoryTextView;

  private MoveCategoryItemBinding(@NonNull CardView rootView,
      @NonNull TextView categoryTextView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.move_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way to break is a null categoryTextView, so the error always names
    // that id.
    missingId: {
      id = R.id.categoryTextView;
      TextView categoryTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      // The root must be a CardView; any other type throws ClassCastException.
      return new MoveCategoryItemBinding((CardView) rootView, categoryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
