/*
 * Holds typed references to the views of the activity_child_detail layout, so callers need no id
 * lookups of their own. Either inflate overload builds the hierarchy and passes its root to bind.
 * bind finds each required child by id below that root, casts the root to LinearLayout, and builds
 * the binding only when every lookup succeeds. The fields are final and never null on a built
 * binding, because a missing view makes bind throw instead. parentLayout and the private rootView
 * refer to one object.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;
import com.elnebex.compassion.child.ChildScrollView;
import com.elnebex.compassion.child.MapTeaser;
import com.elnebex.compassion.child.WrappingViewPager;

/**
 * Binds activity_child_detail. parentLayout is the root itself. The map teaser sits inside
 * scrollView, which looks it up by id on every touch.
 */
public final class ActivityChildDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. A root that is not a LinearLayout makes bind throw a ClassCastException
   * instead of building a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout autocompleteCard;

  @NonNull
  public final AutoCompleteTextView autocompleteChildSearch;

  /**
   * A MapTeaser found by R.id.mapTeaserImageButton at any depth below the root, not only among its
   * direct children. A view of another class with that id fails the cast after the lookup.
   */
  @NonNull
  public final MapTeaser mapTeaserImageButton;

  @NonNull
  public final WrappingViewPager pager;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ChildScrollView scrollView;

  /**
   * Only bind calls this private constructor, so every instance holds views that bind has already
   * found and checked for null.
   */
  private ActivityChildDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout autocompleteCard, @NonNull AutoCompleteTextView autocompleteChildSearch,
      @NonNull MapTeaser mapTeaserImageButton, @NonNull WrappingViewPager pager,
      @NonNull LinearLayout parentLayout, @NonNull ChildScrollView scrollView) {
    this.rootView = rootView;
    this.autocompleteCard = autocompleteCard;
    this.autocompleteChildSearch = autocompleteChildSearch;
    this.mapTeaserImageButton = mapTeaserImageButton;
    this.pager = pager;
    this.parentLayout = parentLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent the inflater has nothing to build
    // layout params from, so the root's layout attributes from the XML are not applied, and the
    // root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching, when asked, is done by hand below. Passing
    // parent still lets the inflater give the root layout params that suit that parent.
    View root = inflater.inflate(R.layout.activity_child_detail, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView. The root is
    // added before bind runs, so if bind then throws, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildDetailBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.autocompleteCard;
      FrameLayout autocompleteCard = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteCard == null) {
        break missingId;
      }

      id = R.id.autocompleteChildSearch;
      AutoCompleteTextView autocompleteChildSearch = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteChildSearch == null) {
        break missingId;
      }

      id = R.id.mapTeaserImageButton;
      MapTeaser mapTeaserImageButton = ViewBindings.findChildViewById(rootView, id);
      if (mapTeaserImageButton == null) {
        break missingId;
      }

      id = R.id.pager;
      WrappingViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root doubles as parentLayout: it is cast, not searched for, and id is left unchanged.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // scrollView is looked up after the root cast above, so a root of the wrong type fails with
      // ClassCastException before this lookup runs.
      id = R.id.scrollView;
      ChildScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ActivityChildDetailBinding((LinearLayout) rootView, autocompleteCard,
          autocompleteChildSearch, mapTeaserImageButton, pager, parentLayout, scrollView);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a layout that
    // has the first three views but lacks pager ends here with id equal to R.id.pager, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
