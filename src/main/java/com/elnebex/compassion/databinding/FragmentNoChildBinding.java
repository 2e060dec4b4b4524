/*
 * Gives typed access to the views of the fragment_no_child layout: a toolbar, two buttons,
 * messages, text views used for account actions, and the root frame. Either inflate overload
 * builds the view tree and hands its root to bind. bind searches seven children in a fixed order
 * and throws for the first one missing, naming it by resource name. noChildFragment is not
 * searched: it is the root itself. Only bind creates instances, so every field is non-null once
 * built.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentNoChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button callNowButton;

  @NonNull
  public final TextView differentAccount;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView needHelpMessage;

  /**
   * Refers to the same FrameLayout as rootView; it comes from casting the root, not from an id
   * search.
   */
  @NonNull
  public final FrameLayout noChildFragment;

  @NonNull
  public final TextView noChildMessage;

  @NonNull
  public final Button sponsorChildButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the sole creator and every argument has passed its null check; rootView
   * and noChildFragment arrive as the same object.
   */
  private FragmentNoChildBinding(@NonNull FrameLayout rootView, @NonNull Button callNowButton,
      @NonNull TextView differentAccount, @NonNull TextView logoutButton,
      @NonNull TextView needHelpMessage, @NonNull FrameLayout noChildFragment,
      @NonNull TextView noChildMessage, @NonNull Button sponsorChildButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.callNowButton = callNowButton;
    this.differentAccount = differentAccount;
    this.logoutButton = logoutButton;
    this.needHelpMessage = needHelpMessage;
    this.noChildFragment = noChildFragment;
    this.noChildMessage = noChildMessage;
    this.sponsorChildButton = sponsorChildButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a given parent still supplies layout params; when
    // attachToParent is true the parent is then added to by hand and must be non-null.
    View root = inflater.inflate(R.layout.fragment_no_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoChildBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break reports the first view absent in this order.
    // Worked case: if callNowButton, differentAccount and logoutButton are found but
    // needHelpMessage is not, id stays on needHelpMessage and the remaining views, toolbar
    // included, are not searched.
    missingId: {
      id = R.id.callNowButton;
      Button callNowButton = ViewBindings.findChildViewById(rootView, id);
      if (callNowButton == null) {
        break missingId;
      }

      id = R.id.differentAccount;
      TextView differentAccount = ViewBindings.findChildViewById(rootView, id);
      if (differentAccount == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.needHelpMessage;
      TextView needHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (needHelpMessage == null) {
        break missingId;
      }

      // Cast from the root with no lookup and no null check, so it cannot be reported missing; a
      // root of another type throws ClassCastException instead.
      FrameLayout noChildFragment = (FrameLayout) rootView;

      id = R.id.noChildMessage;
      TextView noChildMessage = ViewBindings.findChildViewById(rootView, id);
      if (noChildMessage == null) {
        break missingId;
      }

      id = R.id.sponsorChildButton;
      Button sponsorChildButton = ViewBindings.findChildViewById(rootView, id);
      if (sponsorChildButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through noChildFragment, as a field, so those two
      // refer to one view.
      return new FragmentNoChildBinding((FrameLayout) rootView, callNowButton, differentAccount,
          logoutButton, needHelpMessage, noChildFragment, noChildMessage, sponsorChildButton,
          toolbar);
    }
    // getResourceName converts the id left by the break into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
