/*
 * Holds the pref_float_seekbar row: an AppCompatSeekBar and a text view for its value, under a
 * LinearLayout root. Both inflate paths end in bind, which resolves the two ids in order and
 * throws NullPointerException naming the first one missing.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class PrefFloatSeekbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView seekbarValue;

  /**
   * Private, so the only instances are those bind builds from found views.
   */
  private PrefFloatSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar seekbar, @NonNull TextView seekbarValue) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.seekbarValue = seekbarValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefFloatSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefFloatSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is returned itself, not the parent, because attachToRoot is false; attaching through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.pref_float_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefFloatSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // seekbar is checked before seekbar_value, so a layout lacking both reports seekbar.
    missingId: {
      id = R.id.seekbar;
      AppCompatSeekBar seekbar = (AppCompatSeekBar) ConfirmDialog.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_value;
      TextView seekbarValue = (TextView) ConfirmDialog.findChildViewById(rootView, id);
      if (seekbarValue == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new PrefFloatSeekbarBinding((LinearLayout) rootView, seekbar, seekbarValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
