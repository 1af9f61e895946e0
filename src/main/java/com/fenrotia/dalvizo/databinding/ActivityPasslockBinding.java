/*
 * Holds typed references to the views of the activity_passlock layout: a ConstraintLayout root,
 * three TextViews and eleven MaterialButtons. Callers inflate the layout through either inflate
 * overload, or hand an existing view to bind, which every inflate path ends in. bind resolves all
 * fourteen children by id and returns a fully populated binding. If any child is absent, it throws
 * a NullPointerException that names the missing id.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.dalvizo.R;
import com.google.android.material.button.MaterialButton;

import dialog.ConfirmDialog;

public final class ActivityPasslockBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkTextView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton eightButton;

  @NonNull
  public final MaterialButton fiveButton;

  @NonNull
  public final MaterialButton fourButton;

  @NonNull
  public final TextView lockMessageTextView;

  @NonNull
  public final MaterialButton nineButton;

  @NonNull
  public final MaterialButton oneButton;

  @NonNull
  public final TextView passTextView;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton sevenButton;

  @NonNull
  public final MaterialButton sixButton;

  @NonNull
  public final MaterialButton threeButton;

  @NonNull
  public final MaterialButton zeroButton;

  private ActivityPasslockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkTextView, @NonNull MaterialButton deleteButton,
      @NonNull MaterialButton eightButton, @NonNull MaterialButton fiveButton,
      @NonNull MaterialButton fourButton, @NonNull TextView lockMessageTextView,
      @NonNull MaterialButton nineButton, @NonNull MaterialButton oneButton,
      @NonNull TextView passTextView, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton sevenButton, @NonNull MaterialButton sixButton,
      @NonNull MaterialButton threeButton, @NonNull MaterialButton zeroButton) {
    this.rootView = rootView;
    this.checkTextView = checkTextView;
    this.deleteButton = deleteButton;
    this.eightButton = eightButton;
    this.fiveButton = fiveButton;
    this.fourButton = fourButton;
    this.lockMessageTextView = lockMessageTextView;
    this.nineButton = nineButton;
    this.oneButton = oneButton;
    this.passTextView = passTextView;
    this.secondButton = secondButton;
    this.sevenButton = sevenButton;
    this.sixButton = sixButton;
    this.threeButton = threeButton;
    this.zeroButton = zeroButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasslockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasslockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When a parent is given, it is used only to build the
    // root's layout params, and attaching happens by hand below. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_passlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so inflation and binding of an existing view share one set
    // of id checks.
    return bind(root);
  }

  @NonNull
  public static ActivityPasslockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, from checkTextView to zeroButton. When
      // several views are absent, the one reported is the alphabetically first; for example, with
      // both nineButton and sixButton gone, the message names nineButton.
      id = R.id.checkTextView;
      TextView checkTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (checkTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.eightButton;
      MaterialButton eightButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (eightButton == null) {
        break missingId;
      }

      id = R.id.fiveButton;
      MaterialButton fiveButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (fiveButton == null) {
        break missingId;
      }

      id = R.id.fourButton;
      MaterialButton fourButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (fourButton == null) {
        break missingId;
      }

      id = R.id.lockMessageTextView;
      TextView lockMessageTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (lockMessageTextView == null) {
        break missingId;
      }

      id = R.id.nineButton;
      MaterialButton nineButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (nineButton == null) {
        break missingId;
      }

      id = R.id.oneButton;
      MaterialButton oneButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (oneButton == null) {
        break missingId;
      }

      id = R.id.passTextView;
      TextView passTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (passTextView == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.sevenButton;
      MaterialButton sevenButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (sevenButton == null) {
        break missingId;
      }

      id = R.id.sixButton;
      MaterialButton sixButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (sixButton == null) {
        break missingId;
      }

      id = R.id.threeButton;
      MaterialButton threeButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (threeButton == null) {
        break missingId;
      }

      id = R.id.zeroButton;
      MaterialButton zeroButton = (MaterialButton) ConfirmDialog.findChildViewById(rootView, id);
      if (zeroButton == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only when every child was found, and a missing view is
      // reported first.
      return new ActivityPasslockBinding((ConstraintLayout) rootView, checkTextView, deleteButton,
          eightButton, fiveButton, fourButton, lockMessageTextView, nineButton, oneButton,
          passTextView, secondButton, sevenButton, sixButton, threeButton, zeroButton);
    }
    // Reached only by a break. id holds the id whose lookup returned null, and its resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
