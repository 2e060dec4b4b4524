/*
 * Gives typed access to the views of the fragment_prayer_prompt layout: a close button, two linear
 * layouts exposed as buttons, a link text, the prayer text and a title. Either inflate overload
 * builds the tree and passes the root to bind. bind searches six children in a fixed order and
 * throws with the resource name of the first one absent. Unlike some layouts, no field here is the
 * root itself; every field is a searched child. Only bind creates instances, so each field is
 * non-null.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentPrayerPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout prayerCompletionButton;

  @NonNull
  public final TextView prayerCriticalLink;

  @NonNull
  public final LinearLayout prayerReminderButton;

  @NonNull
  public final TextView prayerTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to build an instance and every field has already passed its
   * null check.
   */
  private FragmentPrayerPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout prayerCompletionButton,
      @NonNull TextView prayerCriticalLink, @NonNull LinearLayout prayerReminderButton,
      @NonNull TextView prayerTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.prayerCompletionButton = prayerCompletionButton;
    this.prayerCriticalLink = prayerCriticalLink;
    this.prayerReminderButton = prayerReminderButton;
    this.prayerTextView = prayerTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrayerPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrayerPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent's layout params still apply; attaching is
    // done below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_prayer_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrayerPromptBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the failing view. Worked case:
    // if closeButton and prayerCompletionButton are found but prayerCriticalLink is not, the
    // message names prayerCriticalLink and the last three views are not searched.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.prayerCompletionButton;
      LinearLayout prayerCompletionButton = ViewBindings.findChildViewById(rootView, id);
      if (prayerCompletionButton == null) {
        break missingId;
      }

      id = R.id.prayerCriticalLink;
      TextView prayerCriticalLink = ViewBindings.findChildViewById(rootView, id);
      if (prayerCriticalLink == null) {
        break missingId;
      }

      id = R.id.prayerReminderButton;
      LinearLayout prayerReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (prayerReminderButton == null) {
        break missingId;
      }

      id = R.id.prayerTextView;
      TextView prayerTextView = ViewBindings.findChildViewById(rootView, id);
      if (prayerTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentPrayerPromptBinding((LinearLayout) rootView, closeButton,
          prayerCompletionButton, prayerCriticalLink, prayerReminderButton, prayerTextView,
          titleTextView);
    }
    // getResourceName turns the id left by the break into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
