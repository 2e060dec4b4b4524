/*
 * Holds a typed reference to the single list in fragment_carousel_vertical. inflate builds the
 * layout and passes its root to bind. bind finds the list by id or throws with that id's resource
 * name.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

/**
 * Binds fragment_carousel_vertical: one vertical list of cards.
 */
public final class FragmentCarouselVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewVertical;

  private FragmentCarouselVerticalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewVertical) {
    this.rootView = rootView;
    this.recyclerViewVertical = recyclerViewVertical;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation. When attachToParent is true, addView
   * attaches the root, which needs a non-null parent.
   */
  @NonNull
  public static FragmentCarouselVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_carousel_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, a failure always reports recyclerViewVertical. If the list is found, the
   * root must still be a FrameLayout for the cast to succeed.
   */
  @NonNull
  public static FragmentCarouselVerticalBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.recyclerViewVertical;
      RecyclerView recyclerViewVertical = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVertical == null) {
        break missingId;
      }

      return new FragmentCarouselVerticalBinding((FrameLayout) rootView, recyclerViewVertical);
    }
    // Gives the package:type/entry name, e.g. com.elnebex.compassion:id/recyclerViewVertical.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
