/*
 * Declares typed fields for views of the activity_main layout, plus a bindable MemoStatistics
 * variable used by the layout's bindings. Instances come from the static inflate and bind
 * overloads, which all route through ViewDataBinding's inflateInternal or bind with the
 * activity_main layout id. Because the class is abstract, what those calls return is a subclass
 * that supplies setBind. The simpler overloads add a null binding component and forward to the
 * deprecated ones, which do the actual work.
 */
package com.fenrotia.dalvizo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrotia.dalvizo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import model.MemoStatistics;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout bottomSheet;

  @NonNull
  public final MaterialButton categoryButton;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final AppCompatButton editDataButton;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final AppCompatButton memoDeleteButton;

  @NonNull
  public final AppCompatButton memoMoveButton;

  @NonNull
  public final MaterialButton menuButton;

  @NonNull
  public final AppCompatButton repeatButton;

  @NonNull
  public final ImageView repeatImage;

  @NonNull
  public final RelativeLayout speakIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The variable exposed to the layout; getBind returns it unchanged, and writing it is left to
   * the subclass's setBind.
   */
  @Bindable
  protected MemoStatistics mBind;

  /**
   * Views arrive already resolved. The base constructor records the binding component, root and
   * local field count first, and only then are the view references stored.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, FloatingActionButton addFab, AppBarLayout appBarLayout,
      CoordinatorLayout bottomSheet, MaterialButton categoryButton,
      RecyclerView categoryList, AppCompatButton editDataButton, RelativeLayout editLayout,
      AppCompatButton memoDeleteButton, AppCompatButton memoMoveButton, MaterialButton menuButton,
      AppCompatButton repeatButton, ImageView repeatImage, RelativeLayout speakIndicator,
      TabLayout tabLayout, TextView toolbarTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.addFab = addFab;
    this.appBarLayout = appBarLayout;
    this.bottomSheet = bottomSheet;
    this.categoryButton = categoryButton;
    this.categoryList = categoryList;
    this.editDataButton = editDataButton;
    this.editLayout = editLayout;
    this.memoDeleteButton = memoDeleteButton;
    this.memoMoveButton = memoMoveButton;
    this.menuButton = menuButton;
    this.repeatButton = repeatButton;
    this.repeatImage = repeatImage;
    this.speakIndicator = speakIndicator;
    this.tabLayout = tabLayout;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  /**
   * Abstract here, so the concrete binding decides how a new MemoStatistics value reaches the
   * views; the parameter may be null.
   */
  public abstract void setBind(@Nullable MemoStatistics bind);

  @Nullable
  public MemoStatistics getBind() {
    // Returns the field directly, so it reflects whatever value was last stored in mBind.
    return mBind;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with a null component, which inflates with
    // no root and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only a null binding component before handing off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to build, and the type argument casts the
    // result to ActivityMainBinding. When attachToRoot is true, the inflated view is added to root
    // by the inflater itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no root and attachToRoot false, so the inflated view
    // starts without a parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds a view that already exists, using a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id, and the cast assumes the view was inflated from
    // activity_main so that the result is this binding type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
