/*
 * Holds typed references to the two text views of fragment_carousel_empty. inflate builds the
 * layout and calls bind, which finds the header and the placeholder text by id. If either is
 * absent, bind throws with the name of the first one missing.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

/**
 * Binds fragment_carousel_empty: a header and the text shown in place of the cards.
 */
public final class FragmentCarouselEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView placeholderText;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private FragmentCarouselEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent just shapes the root's layout parameters. With true, the
   * root is added via addView, and a null parent would fail there.
   */
  @NonNull
  public static FragmentCarouselEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_carousel_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; the cast in the return throws otherwise.
   */
  @NonNull
  public static FragmentCarouselEmptyBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      return new FragmentCarouselEmptyBinding((LinearLayout) rootView, headerText, placeholderText);
    }
    // The package:type/entry name, e.g. com.elnebex.compassion:id/placeholderText, is used in the
    // message rather than the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
