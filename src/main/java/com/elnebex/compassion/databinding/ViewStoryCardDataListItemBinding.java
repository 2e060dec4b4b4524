/*
 * Binds the story-card list-item layout: inflate builds the RelativeLayout tree and bind gathers
 * an image and two text views by ID, with parentLayout being the root itself. The lookups run in a
 * set order and stop at the first missing view, which is then named in a NullPointerException.
 * When no lookup fails, every field is filled.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class ViewStoryCardDataListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView childImageView;

  @NonNull
  public final AppCompatTextView durationTextView;

  /**
   * Same object as rootView and getRoot(); bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ViewStoryCardDataListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView childImageView, @NonNull AppCompatTextView durationTextView,
      @NonNull RelativeLayout parentLayout, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.childImageView = childImageView;
    this.durationTextView = durationTextView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoryCardDataListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoryCardDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it, not the parent, is returned and bound. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_story_card_data_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoryCardDataListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.childImageView;
      AppCompatImageView childImageView = ViewBindings.findChildViewById(rootView, id);
      if (childImageView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so it has no null check and cannot
      // trigger the missing-view error. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewStoryCardDataListItemBinding((RelativeLayout) rootView, childImageView,
          durationTextView, parentLayout, titleTextView);
    }
    // Reached by a break, with id naming the failed lookup. If only titleTextView is absent, the
    // message ends with the package-qualified name of R.id.titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
