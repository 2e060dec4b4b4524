/*
 * Gives typed access to the views of activity_home without repeated id lookups. The inflate
 * overloads build the hierarchy and pass its root to bind. bind searches below that root for seven
 * children, takes the root itself for one more field, and builds the binding only once every
 * lookup has succeeded. The root must be a DrawerLayout, and getRoot and drawerLayout return the
 * same object. The fields are final and non-null for the life of the binding.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds activity_home. drawerLayout is the DrawerLayout root itself; the three carousel frames and
 * homeFragment are fragment containers, and navView is the drawer.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to DrawerLayout right after the first
   * lookup, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Found by R.id.child_carousel. This field and the two other carousel fields are looked up by
   * snake_case ids that differ from their field names, while the other looked-up fields share
   * their ids' names.
   */
  @NonNull
  public final FrameLayout childCarousel;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout homeFragment;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout storiesCarousel;

  @NonNull
  public final FrameLayout todayCarousel;

  /**
   * An AndroidX Toolbar, not the platform android.widget.Toolbar. The view with R.id.toolbar must
   * be of this class or a subclass, or the assignment after the lookup throws a
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the root twice, as rootView and as drawerLayout, both taken from the same rootView
   * argument of bind.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout childCarousel,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout homeFragment,
      @NonNull LinearLayout linearLayout, @NonNull NavigationView navView,
      @NonNull FrameLayout storiesCarousel, @NonNull FrameLayout todayCarousel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.childCarousel = childCarousel;
    this.drawerLayout = drawerLayout;
    this.homeFragment = homeFragment;
    this.linearLayout = linearLayout;
    this.navView = navView;
    this.storiesCarousel = storiesCarousel;
    this.todayCarousel = todayCarousel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent before bind runs, so if a required child is then missing, bind
   * throws but the root stays attached. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.child_carousel;
      FrameLayout childCarousel = ViewBindings.findChildViewById(rootView, id);
      if (childCarousel == null) {
        break missingId;
      }

      // The root doubles as drawerLayout: it is cast, not searched for, and id is left unchanged.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.homeFragment;
      FrameLayout homeFragment = ViewBindings.findChildViewById(rootView, id);
      if (homeFragment == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.stories_carousel;
      FrameLayout storiesCarousel = ViewBindings.findChildViewById(rootView, id);
      if (storiesCarousel == null) {
        break missingId;
      }

      id = R.id.today_carousel;
      FrameLayout todayCarousel = ViewBindings.findChildViewById(rootView, id);
      if (todayCarousel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, childCarousel, drawerLayout,
          homeFragment, linearLayout, navView, storiesCarousel, todayCarousel, toolbar);
    }
    // A layout lacking only today_carousel ends here with id equal to R.id.today_carousel, because
    // every earlier lookup succeeded and set id before it ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
