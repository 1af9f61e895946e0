/*
 * Exposes the font_item row as a LinearLayout root with a check image, a lock image and a name
 * text view. bind looks up each of the three children by id, and both inflate overloads finish
 * through bind, so every path goes through the same missing-view check.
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

public final class FontItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView nameTextView;

  /**
   * Private constructor; callers can only get an instance through bind or inflate.
   */
  private FontItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImage,
      @NonNull ImageView lockImage, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.lockImage = lockImage;
    this.nameTextView = nameTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row itself comes back; attaching, when asked for, happens
    // separately through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go checkImage, lockImage, nameTextView, and the first one that returns null ends the
    // block with id still set to that view's id.
    missingId: {
      id = R.id.checkImage;
      ImageView checkImage = (ImageView) ConfirmDialog.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.lockImage;
      ImageView lockImage = (ImageView) ConfirmDialog.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new FontItemBinding((LinearLayout) rootView, checkImage, lockImage, nameTextView);
    }
    // The thrown message joins a fixed prefix with the resource name, so the log shows which id
    // the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
