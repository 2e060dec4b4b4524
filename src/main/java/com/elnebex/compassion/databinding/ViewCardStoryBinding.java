/*
 * Binds the story card layout under a RelativeLayout root: a child image, an inner RelativeLayout,
 * a read-more text, a subtitle and a title. inflate creates the tree and hands it to bind. bind
 * finds the five children by ID in order and builds the holder only when all are present;
 * otherwise it throws, naming the first missing ID.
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

public final class ViewCardStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView childImageView;

  /**
   * The same RelativeLayout type as the root, yet a separate view obtained by its own ID lookup.
   * getRoot, not this field, gives the outer container.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Like the other text fields, this is typed AppCompatTextView, so a view of another type under
   * this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView readMoreTextView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ViewCardStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView childImageView, @NonNull RelativeLayout parentLayout,
      @NonNull AppCompatTextView readMoreTextView, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.childImageView = childImageView;
    this.parentLayout = parentLayout;
    this.readMoreTextView = readMoreTextView;
    this.subtitle = subtitle;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout params. With attachToParent true,
    // addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.view_card_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // For example, if only readMoreTextView is absent, the first two lookups succeed, id is
    // R.id.readMoreTextView at the break, and subtitle and title are not looked up.
    missingId: {
      id = R.id.childImageView;
      AppCompatImageView childImageView = ViewBindings.findChildViewById(rootView, id);
      if (childImageView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.readMoreTextView;
      AppCompatTextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewCardStoryBinding((RelativeLayout) rootView, childImageView, parentLayout,
          readMoreTextView, subtitle, titleTextView);
    }
    // The resource name, in package:type/entry form, ends the message, so a missing
    // readMoreTextView is reported by its id/readMoreTextView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
