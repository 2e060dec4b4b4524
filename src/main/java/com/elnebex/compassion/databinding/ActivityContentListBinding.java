/*
 * Wraps the activity_content_list layout. The inflate overloads build the LinearLayout root and
 * pass it to bind, which finds the single required child below it and throws a
 * NullPointerException if that child is absent.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

/**
 * Binds activity_content_list: storiesList is the container of the vertical card list fragment.
 */
public final class ActivityContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name and the id differ: bind looks this view up by R.id.stories_list, not by an id
   * named storiesList.
   */
  @NonNull
  public final FrameLayout storiesList;

  private ActivityContentListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout storiesList) {
    this.rootView = rootView;
    this.storiesList = storiesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation. The root joins parent only
   * if attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentListBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.stories_list;
      FrameLayout storiesList = ViewBindings.findChildViewById(rootView, id);
      if (storiesList == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a non-LinearLayout root that does contain
      // stories_list fails here with a ClassCastException.
      return new ActivityContentListBinding((LinearLayout) rootView, storiesList);
    }
    // Reached only through the single break above, so id is always R.id.stories_list here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
