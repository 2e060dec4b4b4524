/*
 * Gives typed access to the views of the fragment_expanded_cta layout: a call-to-action button,
 * its container, and title, subtitle and disclaimer texts. Either inflate overload builds the tree
 * and passes the root to bind. bind searches five children in a fixed order and throws with the
 * resource name of the first one absent. parentLayout is not searched; it is the root cast to
 * LinearLayoutCompat. Instances are created only by bind, so each field is non-null.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentExpandedCtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ConstraintLayout ctaView;

  @NonNull
  public final AppCompatTextView disclaimerTextView;

  /**
   * The same object as rootView, reached by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat parentLayout;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private, so only bind builds instances, after every searched view has been checked for null.
   */
  private FragmentExpandedCtaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton ctaButton, @NonNull ConstraintLayout ctaView,
      @NonNull AppCompatTextView disclaimerTextView, @NonNull LinearLayoutCompat parentLayout,
      @NonNull AppCompatTextView subtitleTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.ctaView = ctaView;
    this.disclaimerTextView = disclaimerTextView;
    this.parentLayout = parentLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpandedCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpandedCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent's layout params still apply; the manual
    // addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_expanded_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpandedCtaBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the view being searched at each step. If ctaButton and ctaView are found
    // but disclaimerTextView is not, the break leaves id on disclaimerTextView and the subtitle
    // and title are never searched.
    missingId: {
      id = R.id.ctaButton;
      AppCompatButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.ctaView;
      ConstraintLayout ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.disclaimerTextView;
      AppCompatTextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      // Taken from the root by an unchecked cast with no lookup, so it can never be reported
      // missing; a root of another type throws ClassCastException here.
      LinearLayoutCompat parentLayout = (LinearLayoutCompat) rootView;

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast again and passed as both the root and parentLayout, so getRoot() and
      // parentLayout return one object.
      return new FragmentExpandedCtaBinding((LinearLayoutCompat) rootView, ctaButton, ctaView,
          disclaimerTextView, parentLayout, subtitleTextView, titleTextView);
    }
    // getResourceName maps the id left by the break to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
