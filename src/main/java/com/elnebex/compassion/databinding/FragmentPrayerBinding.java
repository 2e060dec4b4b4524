/*
 * Gives typed access to the one required child of the fragment_prayer layout, a container inside
 * the root LinearLayout. Inflation hands the root to bind, which looks the container up by id and
 * throws if it is absent. Only bind creates instances, so the field is never null.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentPrayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout prayerContainer;

  private FragmentPrayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout prayerContainer) {
    this.rootView = rootView;
    this.prayerContainer = prayerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a given parent still supplies layout params; attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_prayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrayerBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block; a missing container throws at once with its
    // package:type/entry resource name.
    int id = R.id.prayerContainer;
    LinearLayout prayerContainer = ViewBindings.findChildViewById(rootView, id);
    if (prayerContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a root that is not a LinearLayout throws
    // ClassCastException here.
    return new FragmentPrayerBinding((LinearLayout) rootView, prayerContainer);
  }
}
