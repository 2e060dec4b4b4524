/*
 * Gives typed access to the views of the fragment_child_cta layout, whose root is a
 * LinearLayoutCompat. inflate builds the tree and passes it to bind, which looks up five ids in
 * order. bind constructs the binding only when all five exist; otherwise it throws, naming the
 * first absent id.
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

public final class FragmentChildCtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView ctaTextView;

  @NonNull
  public final AppCompatTextView descTextView;

  @NonNull
  public final AppCompatImageView glyphView;

  /**
   * Unlike the field of the same name in FragmentChildBinding, this view is found by id beneath
   * the root and is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  private FragmentChildCtaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView ctaTextView, @NonNull AppCompatTextView descTextView,
      @NonNull AppCompatImageView glyphView, @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.ctaTextView = ctaTextView;
    this.descTextView = descTextView;
    this.glyphView = glyphView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not parent, is returned; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_child_cta, parent, false);
    // attachToParent set to true needs a non-null parent, since parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildCtaBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for reporting: the first null lookup fixes id. With both glyphView and
      // titleTextView absent, the error names glyphView.
      id = R.id.ctaTextView;
      AppCompatTextView ctaTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.descTextView;
      AppCompatTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.glyphView;
      AppCompatImageView glyphView = ViewBindings.findChildViewById(rootView, id);
      if (glyphView == null) {
        break missingId;
      }

      // Resolved like the other children, so a root without this id fails here instead of falling
      // back to the root.
      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, so a root of another class throws
      // ClassCastException after all lookups succeed.
      return new FragmentChildCtaBinding((LinearLayoutCompat) rootView, ctaTextView, descTextView,
          glyphView, parentLayout, titleTextView);
    }
    // Reached only through a break; id names the failing lookup, for example
    // "<package>:id/descTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
