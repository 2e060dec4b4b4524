/*
 * Ties the prayer-prompt completion layout to typed references for its close button, reminder
 * button and two text views. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up each required child by ID and builds the holder only when all four are found;
 * otherwise it throws, naming the first missing ID. Callers then reach the views through the
 * public fields and through getRoot.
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

public final class FragmentPrayerPromptCompleteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other public view fields, this is set once in the constructor and is never null,
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout prayerReminderButton;

  @NonNull
  public final TextView setupReminderTextView;

  @NonNull
  public final TextView thankYouTextView;

  private FragmentPrayerPromptCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout prayerReminderButton,
      @NonNull TextView setupReminderTextView, @NonNull TextView thankYouTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.prayerReminderButton = prayerReminderButton;
    this.setupReminderTextView = setupReminderTextView;
    this.thankYouTextView = thankYouTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrayerPromptCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrayerPromptCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params for the root.
    // When attachToParent is true the parent must be non-null, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_prayer_prompt_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrayerPromptCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // For example, with closeButton found but prayerReminderButton missing, the break at the
    // second check leaves id as R.id.prayerReminderButton, and the last two lookups never run.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.prayerReminderButton;
      LinearLayout prayerReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (prayerReminderButton == null) {
        break missingId;
      }

      id = R.id.setupReminderTextView;
      TextView setupReminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (setupReminderTextView == null) {
        break missingId;
      }

      id = R.id.thankYouTextView;
      TextView thankYouTextView = ViewBindings.findChildViewById(rootView, id);
      if (thankYouTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPrayerPromptCompleteBinding((LinearLayout) rootView, closeButton,
          prayerReminderButton, setupReminderTextView, thankYouTextView);
    }
    // getResourceName yields a package:type/entry string, such as one ending in
    // id/prayerReminderButton, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
