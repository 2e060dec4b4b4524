/*
 * Gives typed access to the views of the fragment_child_search_grid layout: name, age and
 * sponsor-duration texts, one image and the root container. Inflation hands the root to bind,
 * which resolves four children in a fixed order and throws for the first one missing. The
 * container field is the root itself rather than a searched child, and the private constructor
 * means only bind creates instances.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentChildSearchGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView childAge;

  /**
   * Same object as rootView; it is obtained by casting the root, so no id lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout childContainer;

  @NonNull
  public final TextView childName;

  @NonNull
  public final ImageView childSearchImage;

  @NonNull
  public final TextView sponsorDuration;

  private FragmentChildSearchGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView childAge, @NonNull ConstraintLayout childContainer,
      @NonNull TextView childName, @NonNull ImageView childSearchImage,
      @NonNull TextView sponsorDuration) {
    this.rootView = rootView;
    this.childAge = childAge;
    this.childContainer = childContainer;
    this.childName = childName;
    this.childSearchImage = childSearchImage;
    this.sponsorDuration = sponsorDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSearchGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSearchGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply; attaching happens
    // below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_child_search_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSearchGridBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set just before its lookup; a failed check breaks out with id still naming that
    // view. For example, a missing childSearchImage stops the search before sponsorDuration and is
    // the name reported.
    missingId: {
      id = R.id.childAge;
      TextView childAge = ViewBindings.findChildViewById(rootView, id);
      if (childAge == null) {
        break missingId;
      }

      // Cast from the root with no lookup and no null check, so it is never the id named in the
      // exception.
      ConstraintLayout childContainer = (ConstraintLayout) rootView;

      id = R.id.childName;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.childSearchImage;
      ImageView childSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (childSearchImage == null) {
        break missingId;
      }

      id = R.id.sponsorDuration;
      TextView sponsorDuration = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDuration == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as childContainer, so both refer to
      // one view.
      return new FragmentChildSearchGridBinding((ConstraintLayout) rootView, childAge,
          childContainer, childName, childSearchImage, sponsorDuration);
    }
    // Reached only through a break; getResourceName converts the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
