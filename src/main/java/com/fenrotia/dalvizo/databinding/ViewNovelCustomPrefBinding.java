/*
 * Wraps the view_novel_custom_pref layout, a LinearLayout row with a name label and a lock image,
 * and gives typed access to both. The inflate overloads build the row without attaching,
 * optionally add it to the parent, and then call bind. bind finds both children and throws an
 * error naming the first one that is missing.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class ViewNovelCustomPrefBinding {
  private final LinearLayout rootView;

  public final TextView nameTextView;

  /**
   * bind casts the found view to ImageView, so a view of a different type under this id throws
   * ClassCastException.
   */
  public final ImageView novelLockImage;

  private ViewNovelCustomPrefBinding(LinearLayout rootView,
      TextView nameTextView, ImageView novelLockImage) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.novelLockImage = novelLockImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewNovelCustomPrefBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewNovelCustomPrefBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, the layout's own root is returned. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_novel_custom_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNovelCustomPrefBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child so the error can name it.
    int id;
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.novelLockImage;
      ImageView novelLockImage = (ImageView) ConfirmDialog.findChildViewById(rootView, id);
      if (novelLockImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ViewNovelCustomPrefBinding((LinearLayout) rootView, nameTextView, novelLockImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
