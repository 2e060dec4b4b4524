/*
 * Binds the video card layout by inflating the layout resource into a view tree and then looking
 * up five child views inside it. bind passes those views to the private constructor, and callers
 * reach them through final fields. A caller gets either a binding with every field filled or a
 * NullPointerException naming the first child that could not be found, never a partly filled
 * instance. getRoot returns the RelativeLayout at the top of the tree so callers can attach or
 * show it.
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

public final class ViewCardVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView childImageView;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields can be
   * null.
   */
  private ViewCardVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView childImageView, @NonNull AppCompatTextView durationTextView,
      @NonNull RelativeLayout parentLayout, @NonNull AppCompatImageView playImage,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.childImageView = childImageView;
    this.durationTextView = durationTextView;
    this.parentLayout = parentLayout;
    this.playImage = playImage;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the inflated root instead of the
    // parent, while passing parent still lets the root's layout params suit it. The attach is done
    // by hand below, and it needs a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardVideoBinding bind(@NonNull View rootView) {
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

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.play_image;
      AppCompatImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a RelativeLayout, even
      // if all five children were found.
      return new ViewCardVideoBinding((RelativeLayout) rootView, childImageView, durationTextView,
          parentLayout, playImage, titleTextView);
    }
    // Reached only through a break, so id holds the ID whose lookup failed. If durationTextView is
    // absent, for example, getResourceName gives the package-qualified name of
    // R.id.durationTextView and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
