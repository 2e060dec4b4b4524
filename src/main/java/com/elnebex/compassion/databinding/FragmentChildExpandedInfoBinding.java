/*
 * Gives typed access to the views of fragment_child_expanded_info, a tree rooted at a
 * LinearLayoutCompat. The inflate methods create the tree and delegate to bind. bind finds five
 * views by id, takes expandedParentLayout from the root itself, and passes the root and six views
 * to the private constructor. If any lookup returns null, bind throws instead of returning a
 * partial binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentChildExpandedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat childInfoDetailContainer;

  /**
   * Holds the same object as rootView, so the root is reachable both here and through getRoot.
   */
  @NonNull
  public final LinearLayoutCompat expandedParentLayout;

  @NonNull
  public final AppCompatImageView glyphImageView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private; bind supplies each argument only after its null check.
   */
  private FragmentChildExpandedInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat childInfoDetailContainer,
      @NonNull LinearLayoutCompat expandedParentLayout,
      @NonNull AppCompatImageView glyphImageView, @NonNull ConstraintLayout header,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.childInfoDetailContainer = childInfoDetailContainer;
    this.expandedParentLayout = expandedParentLayout;
    this.glyphImageView = glyphImageView;
    this.header = header;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildExpandedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildExpandedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent gives layout parameters and attachment happens below, so
    // the call returns the layout root.
    View root = inflater.inflate(R.layout.fragment_child_expanded_info, parent, false);
    // A true flag with a null parent fails here with NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildExpandedInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The first lookup to return null leaves its id in id and exits the block. For example, with
      // scrollView absent, the three lookups before it have succeeded and the message names
      // scrollView.
      id = R.id.child_info_detail_container;
      LinearLayoutCompat childInfoDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (childInfoDetailContainer == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up, so it cannot be reported missing. A root that
      // is not a LinearLayoutCompat throws ClassCastException here, before the remaining lookups
      // run.
      LinearLayoutCompat expandedParentLayout = (LinearLayoutCompat) rootView;

      id = R.id.glyphImageView;
      AppCompatImageView glyphImageView = ViewBindings.findChildViewById(rootView, id);
      if (glyphImageView == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentChildExpandedInfoBinding((LinearLayoutCompat) rootView,
          childInfoDetailContainer, expandedParentLayout, glyphImageView, header, scrollView,
          titleTextView);
    }
    // Converts the id kept from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
