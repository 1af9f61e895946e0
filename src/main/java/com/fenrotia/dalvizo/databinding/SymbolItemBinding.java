/*
 * Wraps the symbol_item layout, a LinearLayout holding three rows built from the symbol_line_item
 * layout, and exposes each row as its own SymbolLineItemBinding. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up the three rows in order and binds each one before
 * constructing the instance. A row that lacks its own title or content view therefore fails inside
 * the nested bind, not here.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class SymbolItemBinding {
  private final LinearLayout rootView;

  public final SymbolLineItemBinding symbolLineItem1;

  public final SymbolLineItemBinding symbolLineItem2;

  public final SymbolLineItemBinding symbolLineItem3;

  private SymbolItemBinding(LinearLayout rootView,
      SymbolLineItemBinding symbolLineItem1,
      SymbolLineItemBinding symbolLineItem2,
      SymbolLineItemBinding symbolLineItem3) {
    this.rootView = rootView;
    this.symbolLineItem1 = symbolLineItem1;
    this.symbolLineItem2 = symbolLineItem2;
    this.symbolLineItem3 = symbolLineItem3;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SymbolItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SymbolItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. Attaching is done separately afterwards, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.symbol_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SymbolItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child so the error can name it.
    int id;
    missingId: {
      id = R.id.symbolLineItem1;
      View symbolLineItem1 = ConfirmDialog.findChildViewById(rootView, id);
      if (symbolLineItem1 == null) {
        break missingId;
      }
      // Each row must itself contain contentTextView and titleTextView, or this nested bind throws
      // with that child's id.
      SymbolLineItemBinding binding_symbolLineItem1 = SymbolLineItemBinding.bind(symbolLineItem1);

      id = R.id.symbolLineItem2;
      View symbolLineItem2 = ConfirmDialog.findChildViewById(rootView, id);
      if (symbolLineItem2 == null) {
        break missingId;
      }
      SymbolLineItemBinding binding_symbolLineItem2 = SymbolLineItemBinding.bind(symbolLineItem2);

      id = R.id.symbolLineItem3;
      View symbolLineItem3 = ConfirmDialog.findChildViewById(rootView, id);
      if (symbolLineItem3 == null) {
        break missingId;
      }
      SymbolLineItemBinding binding_symbolLineItem3 = SymbolLineItemBinding.bind(symbolLineItem3);

      // The cast requires the layout's root to be a LinearLayout.
      return new SymbolItemBinding((LinearLayout) rootView, binding_symbolLineItem1,
          binding_symbolLineItem2, binding_symbolLineItem3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
