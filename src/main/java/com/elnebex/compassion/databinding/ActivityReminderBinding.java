/*
 * Gives typed access to the views of activity_reminder, whose root is a ScrollView. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds ten children below the root
 * in the alphabetical order of the field names and constructs the binding only if every one is
 * present. The first absent child ends the search with a NullPointerException naming its resource
 * id, and a root that is not a ScrollView fails the final cast. The fields are final, so the
 * binding keeps referring to the views found at bind time.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;
import com.elnebex.compassion.reminders.TimeTextView;

/**
 * Binds activity_reminder: the on/off switch, one radio button per frequency with its time, and the
 * day spinners.
 */
public final class ActivityReminderBinding implements ViewBinding {
  /**
   * Returned by getRoot. A ScrollView holds only one direct child, but bind's lookups search every
   * level below the root, so the views can sit deep inside that child.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * dailyTimeTextView, monthlyTimeTextView and weeklyTimeTextView share the TimeTextView type and
   * differ only by id. Which view lands in which field depends on those ids alone.
   */
  @NonNull
  public final TimeTextView dailyTimeTextView;

  @NonNull
  public final Spinner dayOfMonthSpinner;

  @NonNull
  public final Spinner dayOfWeekSpinner;

  /**
   * The three RadioButton fields are found one by one. bind does not check that they share a
   * RadioGroup or that any of them is checked.
   */
  @NonNull
  public final RadioButton frequencyDailyButton;

  @NonNull
  public final RadioButton frequencyMonthlyButton;

  @NonNull
  public final RadioButton frequencyWeeklyButton;

  @NonNull
  public final TimeTextView monthlyTimeTextView;

  /**
   * An AppCompat SwitchCompat. A platform Switch with this id would fail the cast, because Switch
   * and SwitchCompat are separate classes, neither extending the other.
   */
  @NonNull
  public final SwitchCompat reminderSetSwitch;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TimeTextView weeklyTimeTextView;

  /**
   * The parameters follow the alphabetical field order. Spinner, RadioButton and TimeTextView each
   * appear more than once, so reordering arguments of one type in the call from bind would compile
   * and silently swap views.
   */
  private ActivityReminderBinding(@NonNull ScrollView rootView,
      @NonNull TimeTextView dailyTimeTextView, @NonNull Spinner dayOfMonthSpinner,
      @NonNull Spinner dayOfWeekSpinner, @NonNull RadioButton frequencyDailyButton,
      @NonNull RadioButton frequencyMonthlyButton, @NonNull RadioButton frequencyWeeklyButton,
      @NonNull TimeTextView monthlyTimeTextView, @NonNull SwitchCompat reminderSetSwitch,
      @NonNull TextView titleTextView, @NonNull TimeTextView weeklyTimeTextView) {
    this.rootView = rootView;
    this.dailyTimeTextView = dailyTimeTextView;
    this.dayOfMonthSpinner = dayOfMonthSpinner;
    this.dayOfWeekSpinner = dayOfWeekSpinner;
    this.frequencyDailyButton = frequencyDailyButton;
    this.frequencyMonthlyButton = frequencyMonthlyButton;
    this.frequencyWeeklyButton = frequencyWeeklyButton;
    this.monthlyTimeTextView = monthlyTimeTextView;
    this.reminderSetSwitch = reminderSetSwitch;
    this.titleTextView = titleTextView;
    this.weeklyTimeTextView = weeklyTimeTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. The addView below does so only when attachToParent is
    // true, before bind runs, so a failing bind can leave the root inside a non-null parent.
    View root = inflater.inflate(R.layout.activity_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.dailyTimeTextView;
      TimeTextView dailyTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyTimeTextView == null) {
        break missingId;
      }

      id = R.id.dayOfMonthSpinner;
      Spinner dayOfMonthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonthSpinner == null) {
        break missingId;
      }

      id = R.id.dayOfWeekSpinner;
      Spinner dayOfWeekSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekSpinner == null) {
        break missingId;
      }

      id = R.id.frequencyDailyButton;
      RadioButton frequencyDailyButton = ViewBindings.findChildViewById(rootView, id);
      if (frequencyDailyButton == null) {
        break missingId;
      }

      id = R.id.frequencyMonthlyButton;
      RadioButton frequencyMonthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (frequencyMonthlyButton == null) {
        break missingId;
      }

      id = R.id.frequencyWeeklyButton;
      RadioButton frequencyWeeklyButton = ViewBindings.findChildViewById(rootView, id);
      if (frequencyWeeklyButton == null) {
        break missingId;
      }

      id = R.id.monthlyTimeTextView;
      TimeTextView monthlyTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTimeTextView == null) {
        break missingId;
      }

      id = R.id.reminderSetSwitch;
      SwitchCompat reminderSetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSetSwitch == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.weeklyTimeTextView;
      TimeTextView weeklyTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTimeTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The ScrollView cast here is the last check bind
      // makes.
      return new ActivityReminderBinding((ScrollView) rootView, dailyTimeTextView,
          dayOfMonthSpinner, dayOfWeekSpinner, frequencyDailyButton, frequencyMonthlyButton,
          frequencyWeeklyButton, monthlyTimeTextView, reminderSetSwitch, titleTextView,
          weeklyTimeTextView);
    }
    // Example: with frequencyMonthlyButton absent, the first four lookups pass and id stays
    // R.id.frequencyMonthlyButton, so the message names that id and the later five views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
