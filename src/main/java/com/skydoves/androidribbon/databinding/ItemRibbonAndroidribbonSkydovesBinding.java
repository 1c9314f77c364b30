/*
 * Wraps the inflated ribbon item layout, whose root LinearLayout also serves as the ribbon
 * container, so callers reach it without an ID lookup. Both inflate overloads end in bind, which
 * does the null check and cast.
 */
package com.skydoves.androidribbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skydoves.androidribbon.R;

public final class ItemRibbonAndroidribbonSkydovesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ribbonContainer;

  private ItemRibbonAndroidribbonSkydovesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ribbonContainer) {
    this.rootView = rootView;
    this.ribbonContainer = ribbonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRibbonAndroidribbonSkydovesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRibbonAndroidribbonSkydovesBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets layout parameters come from the parent, if one is
    // given; the root is then added only when asked.
    View root = inflater.inflate(R.layout.item_ribbon_androidribbon_skydoves, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRibbonAndroidribbonSkydovesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so both fields hold the same view; a root that is not a
    // LinearLayout throws ClassCastException here.
    LinearLayout ribbonContainer = (LinearLayout) rootView;

    return new ItemRibbonAndroidribbonSkydovesBinding((LinearLayout) rootView, ribbonContainer);
  }
}
