/*
 * Collects the memo_item row's children: three FontFitTextView fields, a memo TextView and an
 * image view, under a LinearLayout root. bind resolves all five ids before building the object,
 * and both inflate overloads end in bind, so a holder is never returned with a null field.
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

import classes.FontFitTextView;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class MemoItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontFitTextView createDateTextView;

  @NonNull
  public final FontFitTextView memoCountTextView;

  @NonNull
  public final TextView memoTextView;

  @NonNull
  public final ImageView moveImageView;

  @NonNull
  public final FontFitTextView updateDateTextView;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private MemoItemBinding(@NonNull LinearLayout rootView,
      @NonNull FontFitTextView createDateTextView, @NonNull FontFitTextView memoCountTextView,
      @NonNull TextView memoTextView, @NonNull ImageView moveImageView,
      @NonNull FontFitTextView updateDateTextView) {
    this.rootView = rootView;
    this.createDateTextView = createDateTextView;
    this.memoCountTextView = memoCountTextView;
    this.memoTextView = memoTextView;
    this.moveImageView = moveImageView;
    this.updateDateTextView = updateDateTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root rather than the parent, because attachToRoot is false; the parent, if
    // given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.memo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is createDate, memoCount, memoText, moveImage, updateDate. If updateDateTextView alone
    // is missing, the first four lookups succeed and the error names updateDateTextView.
    missingId: {
      id = R.id.createDateTextView;
      // The cast assumes the view with this id is a FontFitTextView; a plain TextView there would
      // throw ClassCastException rather than reach the null check.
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

      id = R.id.memoTextView;
      TextView memoTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (memoTextView == null) {
        break missingId;
      }

      id = R.id.moveImageView;
      ImageView moveImageView = (ImageView) ConfirmDialog.findChildViewById(rootView, id);
      if (moveImageView == null) {
        break missingId;
      }

      id = R.id.updateDateTextView;
      FontFitTextView updateDateTextView =
          (FontFitTextView) ConfirmDialog.findChildViewById(rootView, id);
      if (updateDateTextView == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the memo_item root is another type.
      return new MemoItemBinding((LinearLayout) rootView, createDateTextView, memoCountTextView,
          memoTextView, moveImageView, updateDateTextView);
    }
    // Only a break reaches this line, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
