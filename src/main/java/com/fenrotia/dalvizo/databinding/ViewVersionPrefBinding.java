/*
 * Wraps the view_version_pref layout, whose root is a ConstraintLayout holding a single TextView,
 * and exposes that TextView. It follows the same inflate-then-bind path as the other bindings.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class ViewVersionPrefBinding {
  private final ConstraintLayout rootView;

  public final TextView versionTextView;

  private ViewVersionPrefBinding(ConstraintLayout rootView,
      TextView versionTextView) {
    this.rootView = rootView;
    this.versionTextView = versionTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewVersionPrefBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewVersionPrefBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_version_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewVersionPrefBinding bind(View rootView) {
    // Holds the id being looked up so the message after the labelled block can name it. With only
    // one child, versionTextView is the only id that can be reported.
    int id;
    missingId: {
      id = R.id.versionTextView;
      TextView versionTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Unlike the LinearLayout bindings, the root must be a ConstraintLayout, or this cast
      // throws.
      return new ViewVersionPrefBinding((ConstraintLayout) rootView, versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
