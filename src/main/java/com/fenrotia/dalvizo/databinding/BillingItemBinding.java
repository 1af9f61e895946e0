/*
 * Wraps a billing_item card, a CardView root holding a guideline and four text views for an item's
 * title, description, price and subscribed state. Callers get it through inflate or bind, and bind
 * refuses to build the holder unless all five child ids resolve.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.fenrotia.dalvizo.R;

import dialog.ConfirmDialog;

public final class BillingItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView skuDescription;

  @NonNull
  public final AppCompatTextView skuPrice;

  @NonNull
  public final AppCompatTextView skuSubscribed;

  @NonNull
  public final AppCompatTextView skuTitle;

  /**
   * Stores the views as found; the private constructor leaves it to bind to guarantee that none of
   * them is null.
   */
  private BillingItemBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView skuDescription, @NonNull AppCompatTextView skuPrice,
      @NonNull AppCompatTextView skuSubscribed, @NonNull AppCompatTextView skuTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.skuDescription = skuDescription;
    this.skuPrice = skuPrice;
    this.skuSubscribed = skuSubscribed;
    this.skuTitle = skuTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the return value is the card itself; a parent given here only
    // shapes its layout params until addView runs.
    View root = inflater.inflate(R.layout.billing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingItemBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in a fixed order: guideline, description, price, subscribed, title. The
    // first null stops the rest, and the id variable still holds that view's id for the error
    // below.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ConfirmDialog.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.sku_description;
      AppCompatTextView skuDescription =
          (AppCompatTextView) ConfirmDialog.findChildViewById(rootView, id);
      if (skuDescription == null) {
        break missingId;
      }

      id = R.id.sku_price;
      AppCompatTextView skuPrice = (AppCompatTextView) ConfirmDialog.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.sku_subscribed;
      AppCompatTextView skuSubscribed =
          (AppCompatTextView) ConfirmDialog.findChildViewById(rootView, id);
      if (skuSubscribed == null) {
        break missingId;
      }

      id = R.id.sku_title;
      AppCompatTextView skuTitle = (AppCompatTextView) ConfirmDialog.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      // Casting to CardView requires the billing_item root to be a card; a different root type
      // fails here with ClassCastException.
      return new BillingItemBinding((CardView) rootView, guideline, skuDescription, skuPrice,
          skuSubscribed, skuTitle);
    }
    // Reached only through a break, never after a successful return, so id always holds the id of
    // a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
