/*
 * Holds typed references to the views of activity_initial. Inflating creates the FrameLayout root.
 * bind then finds loginButton, sponsorButton, versionLabel and videoViewBackground below it in
 * that order, stops at the first one absent, and reports its resource name in a
 * NullPointerException. A returned binding therefore always has all four views set.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

/**
 * Binds activity_initial: the background video, the two entry buttons and the version label.
 */
public final class ActivityInitialBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast to FrameLayout only after all four lookups, so a wrong root
   * type surfaces as a ClassCastException at the constructor call in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * loginButton and sponsorButton are separate lookups of the same type. A layout that swaps their
   * ids still binds without error, because bind checks only the id and the type.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button sponsorButton;

  /**
   * Any TextView subclass, a Button included, satisfies this field, because the cast after the
   * lookup checks only for TextView.
   */
  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final VideoView videoViewBackground;

  private ActivityInitialBinding(@NonNull FrameLayout rootView, @NonNull Button loginButton,
      @NonNull Button sponsorButton, @NonNull TextView versionLabel,
      @NonNull VideoView videoViewBackground) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.sponsorButton = sponsorButton;
    this.versionLabel = versionLabel;
    this.videoViewBackground = videoViewBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent before bind checks its children, so a failed bind can leave the
   * root attached. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.sponsorButton;
      Button sponsorButton = ViewBindings.findChildViewById(rootView, id);
      if (sponsorButton == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.videoViewBackground;
      VideoView videoViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoViewBackground == null) {
        break missingId;
      }

      return new ActivityInitialBinding((FrameLayout) rootView, loginButton, sponsorButton,
          versionLabel, videoViewBackground);
    }
    // Example: if versionLabel is absent, the two button lookups pass and id holds
    // R.id.versionLabel, so the message names that id and videoViewBackground is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
