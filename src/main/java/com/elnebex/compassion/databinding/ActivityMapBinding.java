/*
 * Gives typed access to the three child views of activity_map: a MapChildSelectionViewPager, an
 * ImageButton and a FragmentContainerView. Inflating creates the FrameLayout root. bind looks up
 * childPager, closeButton and map below it in that order and throws a NullPointerException naming
 * the first missing id, so a returned binding never holds null.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;
import com.elnebex.compassion.map.childNamePager.MapChildSelectionViewPager;

/**
 * Binds activity_map. map is the container of the map fragment, which the container adds while the
 * layout is inflated.
 */
public final class ActivityMapBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast to FrameLayout only after all three lookups, at the
   * constructor call in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view with R.id.childPager must be this class or a subclass, or the assignment after the
   * lookup throws a ClassCastException.
   */
  @NonNull
  public final MapChildSelectionViewPager childPager;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Holds the container view itself. bind does not look up any fragment inside it.
   */
  @NonNull
  public final FragmentContainerView map;

  private ActivityMapBinding(@NonNull FrameLayout rootView,
      @NonNull MapChildSelectionViewPager childPager, @NonNull ImageButton closeButton,
      @NonNull FragmentContainerView map) {
    this.rootView = rootView;
    this.childPager = childPager;
    this.closeButton = closeButton;
    this.map = map;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true, the addView below does
    // so before bind runs, and parent must not be null then.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.childPager;
      MapChildSelectionViewPager childPager = ViewBindings.findChildViewById(rootView, id);
      if (childPager == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // The cast of the root happens only here, so a non-FrameLayout root that contains all three
      // views fails at this line.
      return new ActivityMapBinding((FrameLayout) rootView, childPager, closeButton, map);
    }
    // Example: if closeButton is absent, childPager is found and id stays R.id.closeButton, so the
    // message names closeButton and map is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
