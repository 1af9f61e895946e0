/*
 * Holds typed references to the activity_update_info layout: a ConstraintLayout root and fourteen
 * child views, including a card, a scroll view, three MaterialButtons, text views, images and a
 * top LinearLayout. The two inflate overloads inflate activity_update_info and end in bind;
 * callers with an already inflated view call bind directly. bind resolves each child by id in a
 * fixed order. It returns a binding with every field set, or throws a NullPointerException naming
 * the first id whose lookup returned null.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.dalvizo.R;
import com.google.android.material.button.MaterialButton;

import dialog.ConfirmDialog;

public final class ActivityUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView hopeTextView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final MaterialButton reviewButton;

  /**
   * Unlike a binding whose root is a ScrollView, this scrollView is a child found by id under the
   * ConstraintLayout root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton supportButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * The last view bind checks, so its absence is reported only when all thirteen earlier lookups
   * succeeded.
   */
  @NonNull
  public final LinearLayout topLinearLayout;

  private ActivityUpdateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull MaterialButton closeButton,
      @NonNull TextView hopeTextView, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull MaterialButton reviewButton, @NonNull ScrollView scrollView,
      @NonNull MaterialButton supportButton, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull LinearLayout topLinearLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.hopeTextView = hopeTextView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.reviewButton = reviewButton;
    this.scrollView = scrollView;
    this.supportButton = supportButton;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.topLinearLayout = topLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, the same view bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. A parent, if given, only shapes the root's
    // layout params, and the manual addView below needs it to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups follow alphabetical order of id name, from cardView to topLinearLayout. For
      // example, if both imageView4 and textView5 are absent, imageView4 is reached first and is
      // the one reported; the later views are never looked up.
      id = R.id.cardView;
      CardView cardView = (CardView) ConfirmDialog.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hopeTextView;
      TextView hopeTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (hopeTextView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ConfirmDialog.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ConfirmDialog.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      MaterialButton reviewButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ConfirmDialog.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.supportButton;
      MaterialButton supportButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // The numbered text views are checked as textView3, textView4, textView5, textView7 and then
      // textView8; any one of them returning null ends binding at that point.
      id = R.id.textView3;
      TextView textView3 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.topLinearLayout;
      LinearLayout topLinearLayout = (LinearLayout) ConfirmDialog.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found. A root of
      // another type therefore surfaces as ClassCastException rather than as a missing-view
      // message.
      return new ActivityUpdateInfoBinding((ConstraintLayout) rootView, cardView, closeButton,
          hopeTextView, imageView3, imageView4, reviewButton, scrollView, supportButton, textView3,
          textView4, textView5, textView7, textView8, topLinearLayout);
    }
    // Reached only by a break, and id names the lookup that returned null. getResourceName turns
    // it into the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
