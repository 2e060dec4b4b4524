/*
 * Wraps the view-pager layout, which exposes no child views, so the binding holds only its
 * FrameLayout root: inflate builds the tree and bind casts the root into place.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnebex.compassion.R;

public final class ViewChildSelectionViewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewChildSelectionViewPagerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildSelectionViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildSelectionViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so bind receives the inflated view
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_child_selection_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildSelectionViewPagerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only thing that stops a null root from
    // producing a binding whose getRoot returns null, because casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewChildSelectionViewPagerBinding((FrameLayout) rootView);
  }
}
