/*
 * Wraps the navigation header layout with no child views exposed, holding only its LinearLayout
 * root, which inflate creates and bind casts into place.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnebex.compassion.R;

public final class ViewNavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewNavHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflated root is what bind gets; the addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavHeaderBinding bind(@NonNull View rootView) {
    // Needed because casting null does not fail, so without it a null root would yield a binding
    // with a null getRoot result.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNavHeaderBinding((LinearLayout) rootView);
  }
}
