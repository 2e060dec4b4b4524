/*
 * Holds typed references to the views of fragment_carousel. inflate builds the layout and passes
 * its root to bind, which finds the header, the list and the see-all text by id. If a view is
 * absent, bind throws with the resource name of the first one missing. The layout's id
 * recycler_view is exposed as the field recyclerView.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

/**
 * Binds fragment_carousel: a header with its optional see-all link above a horizontal list of
 * cards.
 */
public final class FragmentCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind looks seeAll up like the other views, so the layout must contain it or binding fails.
   */
  @NonNull
  public final TextView seeAll;

  private FragmentCarouselBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull RecyclerView recyclerView, @NonNull TextView seeAll) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The root is added by addView when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * After the three lookups succeed, the root is cast to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentCarouselBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seeAll;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      return new FragmentCarouselBinding((LinearLayout) rootView, headerText, recyclerView, seeAll);
    }
    // Yields the package:type/entry name of the missing id, e.g. com.elnebex.compassion:id/seeAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
