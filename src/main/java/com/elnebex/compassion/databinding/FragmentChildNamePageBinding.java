/*
 * Gives typed access to the views of the fragment_child_name_page layout: a label and an inner
 * linear layout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id and throws if one is absent, so it also works on a tree
 * inflated somewhere else.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentChildNamePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView childNameLabel;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Private, so bind is the only way to build an instance, and each field has already passed its
   * null check when it is stored.
   */
  private FragmentChildNamePageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView childNameLabel, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.childNameLabel = childNameLabel;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildNamePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildNamePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the parent, when given, still supplies layout params
    // without attaching; attaching is done by hand below, and calling with attachToParent true and
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_child_name_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildNamePageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it holding the first view that was
    // not found, and the message below names that one.
    missingId: {
      id = R.id.childNameLabel;
      AppCompatTextView childNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (childNameLabel == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayoutCompat
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentChildNamePageBinding((LinearLayoutCompat) rootView, childNameLabel,
          parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
