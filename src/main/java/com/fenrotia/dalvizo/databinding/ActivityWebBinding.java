/*
 * Turns the activity_web layout into a typed holder for its bottom toolbar, three image buttons,
 * progress bar and WebView, plus the RelativeLayout root. Both inflate overloads end in bind, so a
 * fresh tree and one inflated elsewhere are checked the same way. If any of the six required ids
 * is not found, construction fails with a NullPointerException that names that id.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class ActivityWebBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar bottomToolbar;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar bottomToolbar,
      @NonNull ImageButton nextButton, @NonNull ImageButton previousButton,
      @NonNull ProgressBar progressBar, @NonNull ImageButton refreshButton,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root instead of the parent, while a
    // non-null parent still supplies matching layout params; the addView below does the attaching.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before testing the lookup, so a break leaves id naming the first
    // view not found. For example, if bottomToolbar is found but nextButton is null, the message
    // names nextButton and the later ids are never tried.
    missingId: {
      id = R.id.bottomToolbar;
      Toolbar bottomToolbar = (Toolbar) ConfirmDialog.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = (ImageButton) ConfirmDialog.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = (ImageButton) ConfirmDialog.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ConfirmDialog.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageButton refreshButton = (ImageButton) ConfirmDialog.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ConfirmDialog.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; any other root type throws ClassCastException
      // here, even after every lookup succeeded.
      return new ActivityWebBinding((RelativeLayout) rootView, bottomToolbar, nextButton,
          previousButton, progressBar, refreshButton, webView);
    }
    // getResourceName returns the full package:type/entry form, for example ending in
    // id/nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
