/*
 * Gives typed access to the views of the fragment_child_search layout: the name, age and
 * sponsor-duration texts, three images and the root container. inflate builds the tree unattached,
 * optionally adds it to the parent, and hands the root to bind. bind resolves six children in a
 * fixed order, stops at the first one missing and throws with its resource name. The container
 * field is not looked up; it is the root itself. Instances come only from bind through the private
 * constructor, so every field is non-null once an object exists.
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

public final class FragmentChildSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView childAge;

  /**
   * Refers to the same view object as rootView; it is reached by casting the root, not by an id
   * search.
   */
  @NonNull
  public final ConstraintLayout childContainer;

  @NonNull
  public final TextView childName;

  @NonNull
  public final ImageView childSearchContainer;

  @NonNull
  public final ImageView childSearchImage;

  @NonNull
  public final ImageView horizontalRule1;

  @NonNull
  public final TextView sponsorDuration;

  private FragmentChildSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView childAge, @NonNull ConstraintLayout childContainer,
      @NonNull TextView childName, @NonNull ImageView childSearchContainer,
      @NonNull ImageView childSearchImage, @NonNull ImageView horizontalRule1,
      @NonNull TextView sponsorDuration) {
    this.rootView = rootView;
    this.childAge = childAge;
    this.childContainer = childContainer;
    this.childName = childName;
    this.childSearchContainer = childSearchContainer;
    this.childSearchImage = childSearchImage;
    this.horizontalRule1 = horizontalRule1;
    this.sponsorDuration = sponsorDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply, then attaches by hand;
    // with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_child_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSearchBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if childAge is found but childName is not, the break leaves id equal to
    // R.id.childName, so the exception names childName and the later images and sponsorDuration
    // are never searched.
    missingId: {
      id = R.id.childAge;
      TextView childAge = ViewBindings.findChildViewById(rootView, id);
      if (childAge == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup and no null check, so this view can never be
      // the one reported missing.
      ConstraintLayout childContainer = (ConstraintLayout) rootView;

      id = R.id.childName;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.childSearchContainer;
      ImageView childSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (childSearchContainer == null) {
        break missingId;
      }

      id = R.id.childSearchImage;
      ImageView childSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (childSearchImage == null) {
        break missingId;
      }

      id = R.id.horizontalRule1;
      ImageView horizontalRule1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRule1 == null) {
        break missingId;
      }

      id = R.id.sponsorDuration;
      TextView sponsorDuration = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDuration == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as childContainer, so getRoot() and
      // childContainer return the same object.
      return new FragmentChildSearchBinding((ConstraintLayout) rootView, childAge, childContainer,
          childName, childSearchContainer, childSearchImage, horizontalRule1, sponsorDuration);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
