/*
 * Gives typed access to the two views of activity_child_search. Either inflate overload creates
 * the LinearLayout root and hands it to bind, which looks up recyclerContainer and then
 * sortSpinner below that root and throws if either is absent, so a built binding never has a null
 * field.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

/**
 * Binds activity_child_search: the sort spinner above the list of children.
 */
public final class ActivityChildSearchBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout only after both lookups succeed. A root of
   * any other type makes bind throw a ClassCastException at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerContainer;

  @NonNull
  public final Spinner sortSpinner;

  private ActivityChildSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerContainer, @NonNull Spinner sortSpinner) {
    this.rootView = rootView;
    this.recyclerContainer = recyclerContainer;
    this.sortSpinner = sortSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true. In
   * that case parent must be non-null, and the root is added before bind checks its children.
   */
  @NonNull
  public static ActivityChildSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildSearchBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.recyclerContainer;
      RecyclerView recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.sortSpinner;
      Spinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      return new ActivityChildSearchBinding((LinearLayout) rootView, recyclerContainer,
          sortSpinner);
    }
    // If recyclerContainer is found but sortSpinner is not, id still holds R.id.sortSpinner here,
    // so the exception names that resource and not the one found earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
