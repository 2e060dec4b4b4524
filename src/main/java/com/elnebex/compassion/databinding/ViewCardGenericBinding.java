/*
 * Binds the generic card layout under a LinearLayoutCompat root: a child image, a cta text, an
 * inner ConstraintLayout, a subtitle and a title. Either inflate overload creates the tree and
 * calls bind. bind looks up all five children by ID in order and returns the holder only when each
 * is present; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class ViewCardGenericBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayoutCompat. The ConstraintLayout held in parentLayout is
   * a separate child, not this root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView childImageView;

  /**
   * Typed AppCompatTextView, so the view with ID cta must be that type or a subclass, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatTextView cta;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ViewCardGenericBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView childImageView, @NonNull AppCompatTextView cta,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.childImageView = childImageView;
    this.cta = cta;
    this.parentLayout = parentLayout;
    this.subtitle = subtitle;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a non-null parent only provides layout params. When attachToParent is
    // true, that parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_card_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardGenericBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // For example, with image, cta and parentLayout found but subtitle absent, id is R.id.subtitle
    // at the break and titleTextView is never looked up.
    missingId: {
      id = R.id.childImageView;
      AppCompatImageView childImageView = ViewBindings.findChildViewById(rootView, id);
      if (childImageView == null) {
        break missingId;
      }

      id = R.id.cta;
      AppCompatTextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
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

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new ViewCardGenericBinding((LinearLayoutCompat) rootView, childImageView, cta,
          parentLayout, subtitle, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
