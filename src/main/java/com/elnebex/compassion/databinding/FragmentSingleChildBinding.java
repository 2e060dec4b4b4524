/*
 * Binds the single-child layout's age text, child image and name text to typed fields. inflate
 * creates the tree from the layout and passes it to bind. bind looks the three views up by ID in
 * order and either builds the holder or throws, naming the first ID not found, so every field of a
 * returned holder is non-null.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentSingleChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field types are AppCompat widgets. A view of another type under one of these IDs makes
   * bind throw ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final AppCompatTextView ageTextView;

  @NonNull
  public final AppCompatImageView childImageView;

  @NonNull
  public final AppCompatTextView nameTextView;

  private FragmentSingleChildBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ageTextView, @NonNull AppCompatImageView childImageView,
      @NonNull AppCompatTextView nameTextView) {
    this.rootView = rootView;
    this.ageTextView = ageTextView;
    this.childImageView = childImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_single_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleChildBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // For example, with ageTextView found and childImageView missing, the break leaves id =
    // R.id.childImageView for the message below, and nameTextView is never looked up.
    missingId: {
      id = R.id.ageTextView;
      AppCompatTextView ageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ageTextView == null) {
        break missingId;
      }

      id = R.id.childImageView;
      AppCompatImageView childImageView = ViewBindings.findChildViewById(rootView, id);
      if (childImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new FragmentSingleChildBinding((LinearLayout) rootView, ageTextView, childImageView,
          nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
