/*
 * Wraps the symbol_line_item layout, a LinearLayout row with a title TextView and a content
 * TextView, and gives typed access to both. The inflate overloads create the row and hand it to
 * bind. SymbolItemBinding also calls bind for each of its three rows.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class SymbolLineItemBinding {
  private final LinearLayout rootView;

  public final TextView contentTextView;

  public final TextView titleTextView;

  private SymbolLineItemBinding(LinearLayout rootView,
      TextView contentTextView, TextView titleTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.titleTextView = titleTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SymbolLineItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SymbolLineItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the inflated row itself rather than the
    // parent. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.symbol_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SymbolLineItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child so the error can name it.
    int id;
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // The content view is checked first, so when both views are absent the error names
      // contentTextView.
      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SymbolLineItemBinding((LinearLayout) rootView, contentTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
