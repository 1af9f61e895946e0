/*
 * Holds typed references to the views of the activity_input_symbol layout: a ScrollView root,
 * three EditText fields and three TextView titles. Callers either inflate the layout through one
 * of the two inflate overloads, both of which end in bind, or pass an already inflated view
 * straight to bind. bind resolves each child by id in a fixed order. It either returns a binding
 * whose fields are all set, or throws a NullPointerException naming the first id it could not
 * resolve.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class ActivityInputSymbolBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Refers to the same object as rootView: bind casts the root once and passes it for both
   * constructor arguments, so this public field exposes the root itself rather than a child.
   */
  @NonNull
  public final ScrollView ScrollView;

  @NonNull
  public final EditText displayEditText;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final EditText selectCountEditText;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView titleTextView2;

  @NonNull
  public final TextView titleTextView3;

  private ActivityInputSymbolBinding(@NonNull ScrollView rootView, @NonNull ScrollView ScrollView,
      @NonNull EditText displayEditText, @NonNull EditText inputEditText,
      @NonNull EditText selectCountEditText, @NonNull TextView titleTextView,
      @NonNull TextView titleTextView2, @NonNull TextView titleTextView3) {
    this.rootView = rootView;
    this.ScrollView = ScrollView;
    this.displayEditText = displayEditText;
    this.inputEditText = inputEditText;
    this.selectCountEditText = selectCountEditText;
    this.titleTextView = titleTextView;
    this.titleTextView2 = titleTextView2;
    this.titleTextView3 = titleTextView3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens by hand below, while passing
    // the parent still lets the inflater build layout params for the root from it. With
    // attachToParent true the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_input_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputSymbolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ScrollView fails with
      // ClassCastException before any missing-view check runs.
      ScrollView ScrollView = (ScrollView) rootView;

      id = R.id.displayEditText;
      // Each lookup stores its id first, and a null result breaks out of the labelled block, so
      // the code after the block knows which view was absent.
      EditText displayEditText = (EditText) ConfirmDialog.findChildViewById(rootView, id);
      if (displayEditText == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEditText = (EditText) ConfirmDialog.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.selectCountEditText;
      EditText selectCountEditText = (EditText) ConfirmDialog.findChildViewById(rootView, id);
      if (selectCountEditText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView2;
      TextView titleTextView2 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (titleTextView2 == null) {
        break missingId;
      }

      id = R.id.titleTextView3;
      TextView titleTextView3 = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (titleTextView3 == null) {
        break missingId;
      }

      return new ActivityInputSymbolBinding((ScrollView) rootView, ScrollView, displayEditText,
          inputEditText, selectCountEditText, titleTextView, titleTextView2, titleTextView3);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // titleTextView2 comes back null, the message names titleTextView2, and titleTextView3 is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
