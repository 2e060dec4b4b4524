/*
 * Binds the child-info section layout. Its root ConstraintLayout is also exposed as
 * detailParentLayout, and two text views are found by ID. inflate builds the view tree and hands
 * it to bind, which either returns a complete binding or throws NullPointerException naming the
 * missing child.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class ViewChildInfoSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(), since bind takes it straight from the
   * root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout detailParentLayout;

  @NonNull
  public final AppCompatTextView sectionSubtitle;

  @NonNull
  public final AppCompatTextView sectionTitle;

  private ViewChildInfoSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailParentLayout, @NonNull AppCompatTextView sectionSubtitle,
      @NonNull AppCompatTextView sectionTitle) {
    this.rootView = rootView;
    this.detailParentLayout = detailParentLayout;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the inflated root as the value passed to bind.
    // If attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.view_child_info_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildInfoSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      // The root itself serves as this view, so it needs no lookup or null check, and a
      // missing-child failure can only come from the two text views below. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout detailParentLayout = (ConstraintLayout) rootView;

      id = R.id.sectionSubtitle;
      AppCompatTextView sectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      AppCompatTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new ViewChildInfoSectionBinding((ConstraintLayout) rootView, detailParentLayout,
          sectionSubtitle, sectionTitle);
    }
    // id is the last ID assigned before the break, for example R.id.sectionTitle when only the
    // title is absent and the subtitle was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
