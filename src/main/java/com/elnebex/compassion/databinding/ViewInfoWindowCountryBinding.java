/*
 * Binds the country info-window layout: inflate builds the LinearLayout tree and bind fetches nine
 * child views, seven text views and two images, into final fields. Lookups run in a fixed order
 * and stop at the first missing view. A layout lacking several of them therefore reports only the
 * earliest in that order, and a binding exists only when all nine are present.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class ViewInfoWindowCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView countryFlag;

  @NonNull
  public final AppCompatTextView countryName;

  @NonNull
  public final AppCompatTextView countryPopulation;

  @NonNull
  public final AppCompatTextView countryReligion;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Typed as a plain TextView, unlike the other text fields, so code using it can rely only on
   * TextView methods, not AppCompatTextView ones.
   */
  @NonNull
  public final TextView weatherDataText;

  @NonNull
  public final AppCompatImageView weatherIcon;

  @NonNull
  public final AppCompatTextView weatherText;

  /**
   * Receives every view already resolved by bind, which calls it only after all nine lookups
   * succeed.
   */
  private ViewInfoWindowCountryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView countryFlag, @NonNull AppCompatTextView countryName,
      @NonNull AppCompatTextView countryPopulation, @NonNull AppCompatTextView countryReligion,
      @NonNull AppCompatTextView distanceText, @NonNull AppCompatTextView timeText,
      @NonNull TextView weatherDataText, @NonNull AppCompatImageView weatherIcon,
      @NonNull AppCompatTextView weatherText) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
    this.countryPopulation = countryPopulation;
    this.countryReligion = countryReligion;
    this.distanceText = distanceText;
    this.timeText = timeText;
    this.weatherDataText = weatherDataText;
    this.weatherIcon = weatherIcon;
    this.weatherText = weatherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoWindowCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoWindowCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the call returns it rather than the parent, then added by
    // hand; a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_info_window_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoWindowCountryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. If both country_flag and
      // weather_icon are missing, the break happens at country_flag and weather_icon is never
      // checked.
      id = R.id.country_flag;
      AppCompatImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_name;
      AppCompatTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_population;
      AppCompatTextView countryPopulation = ViewBindings.findChildViewById(rootView, id);
      if (countryPopulation == null) {
        break missingId;
      }

      id = R.id.country_religion;
      AppCompatTextView countryReligion = ViewBindings.findChildViewById(rootView, id);
      if (countryReligion == null) {
        break missingId;
      }

      id = R.id.distance_text;
      AppCompatTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.weather_data_text;
      // findChildViewById is generic, so the declared type sets the cast. A view with this ID that
      // is not a TextView fails with ClassCastException rather than the missing-view error.
      TextView weatherDataText = ViewBindings.findChildViewById(rootView, id);
      if (weatherDataText == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      AppCompatImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_text;
      AppCompatTextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all nine children
      // were found.
      return new ViewInfoWindowCountryBinding((LinearLayout) rootView, countryFlag, countryName,
          countryPopulation, countryReligion, distanceText, timeText, weatherDataText, weatherIcon,
          weatherText);
    }
    // id still holds the ID of the failed lookup. If time_text is the first one missing,
    // getResourceName turns R.id.time_text into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
