/*
 * Binds a search_item row: a category text view, three FontFitTextView fields, a memo text view
 * and a delete button, under a LinearLayout root. bind resolves all six ids in a fixed order
 * before building the holder. Both inflate overloads route through bind, so the first missing id
 * is reported in a NullPointerException and no partly filled holder is ever returned.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import classes.FontFitTextView;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class SearchItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final FontFitTextView createDateTextView;

  @NonNull
  public final FontFitTextView memoCountTextView;

  @NonNull
  public final AppCompatButton memoDeleteButton;

  @NonNull
  public final TextView memoTextView;

  @NonNull
  public final FontFitTextView updateDateTextView;

  /**
   * The private constructor leaves all null checks to bind.
   */
  private SearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTextView, @NonNull FontFitTextView createDateTextView,
      @NonNull FontFitTextView memoCountTextView, @NonNull AppCompatButton memoDeleteButton,
      @NonNull TextView memoTextView, @NonNull FontFitTextView updateDateTextView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.createDateTextView = createDateTextView;
    this.memoCountTextView = memoCountTextView;
    this.memoDeleteButton = memoDeleteButton;
    this.memoTextView = memoTextView;
    this.updateDateTextView = updateDateTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root, since attachToRoot is false; with attachToParent true, the parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run categoryText, createDate, memoCount, memoDelete, memoText, updateDate. For
    // example, if memoDeleteButton is null, the last two lookups are skipped and the error names
    // memoDeleteButton.
    missingId: {
      id = R.id.categoryTextView;
      TextView categoryTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.createDateTextView;
      FontFitTextView createDateTextView =
          (FontFitTextView) ConfirmDialog.findChildViewById(rootView, id);
      if (createDateTextView == null) {
        break missingId;
      }

      id = R.id.memoCountTextView;
      FontFitTextView memoCountTextView =
          (FontFitTextView) ConfirmDialog.findChildViewById(rootView, id);
      if (memoCountTextView == null) {
        break missingId;
      }

      id = R.id.memoDeleteButton;
      // The cast requires an AppCompatButton at this id; another view type throws
      // ClassCastException before the null check.
      AppCompatButton memoDeleteButton =
          (AppCompatButton) ConfirmDialog.findChildViewById(rootView, id);
      if (memoDeleteButton == null) {
        break missingId;
      }

      id = R.id.memoTextView;
      TextView memoTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (memoTextView == null) {
        break missingId;
      }

      id = R.id.updateDateTextView;
      FontFitTextView updateDateTextView =
          (FontFitTextView) ConfirmDialog.findChildViewById(rootView, id);
      if (updateDateTextView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the search_item root has another type.
      return new SearchItemBinding((LinearLayout) rootView, categoryTextView, createDateTextView,
          memoCountTextView, memoDeleteButton, memoTextView, updateDateTextView);
    }
    // Reached only after a break, so id is always the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
