/*
 * Wraps the view tree of the fragment_child layout so callers reach its views through typed final
 * fields instead of repeated lookups. The two inflate methods build the tree from the layout and
 * hand its root to bind. bind resolves each required id once, in a fixed order, and passes the
 * results to the private constructor. A binding is produced only when all twenty-three looked-up
 * views are present and the root is a ConstraintLayout; otherwise bind throws before any instance
 * exists. An instance holds nothing but these references, so it stays tied to the single tree it
 * was built from.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentChildBinding implements ViewBinding {
  /**
   * Root of the tree; kept private and exposed through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat activityInfoContainer;

  @NonNull
  public final AppCompatTextView ageLabel;

  @NonNull
  public final AppCompatTextView birthdateLabel;

  @NonNull
  public final LinearLayoutCompat birthdayGiftCtaContainer;

  @NonNull
  public final LinearLayoutCompat childExitCtaContainer;

  @NonNull
  public final AppCompatImageView childImageView;

  @NonNull
  public final AppCompatTextView childLifeTextView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatTextView countryLabel;

  @NonNull
  public final LinearLayoutCompat educationInfoContainer;

  @NonNull
  public final LinearLayoutCompat familyInfoContainer;

  @NonNull
  public final AppCompatImageView flagImage;

  @NonNull
  public final AppCompatTextView genderLetterLabel;

  @NonNull
  public final AppCompatTextView genderNameLabel;

  @NonNull
  public final LinearLayoutCompat giftCtaContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayoutCompat idContainer;

  @NonNull
  public final AppCompatTextView idLabel;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final AppCompatTextView nameLabel;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both, so changes
   * made through either affect one view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LinearLayoutCompat regionCarousel;

  @NonNull
  public final AppCompatTextView sponsorDurationLabel;

  @NonNull
  public final LinearLayoutCompat writeCtaContainer;

  /**
   * Private so that instances come only from bind, which has already null-checked each argument;
   * the constructor only stores references.
   */
  private FragmentChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat activityInfoContainer, @NonNull AppCompatTextView ageLabel,
      @NonNull AppCompatTextView birthdateLabel,
      @NonNull LinearLayoutCompat birthdayGiftCtaContainer,
      @NonNull LinearLayoutCompat childExitCtaContainer,
      @NonNull AppCompatImageView childImageView, @NonNull AppCompatTextView childLifeTextView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatTextView countryLabel,
      @NonNull LinearLayoutCompat educationInfoContainer,
      @NonNull LinearLayoutCompat familyInfoContainer, @NonNull AppCompatImageView flagImage,
      @NonNull AppCompatTextView genderLetterLabel, @NonNull AppCompatTextView genderNameLabel,
      @NonNull LinearLayoutCompat giftCtaContainer,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayoutCompat idContainer,
      @NonNull AppCompatTextView idLabel, @NonNull ConstraintLayout imageContainer,
      @NonNull AppCompatTextView nameLabel, @NonNull ConstraintLayout parentLayout,
      @NonNull LinearLayoutCompat regionCarousel,
      @NonNull AppCompatTextView sponsorDurationLabel,
      @NonNull LinearLayoutCompat writeCtaContainer) {
    this.rootView = rootView;
    this.activityInfoContainer = activityInfoContainer;
    this.ageLabel = ageLabel;
    this.birthdateLabel = birthdateLabel;
    this.birthdayGiftCtaContainer = birthdayGiftCtaContainer;
    this.childExitCtaContainer = childExitCtaContainer;
    this.childImageView = childImageView;
    this.childLifeTextView = childLifeTextView;
    this.container = container;
    this.countryLabel = countryLabel;
    this.educationInfoContainer = educationInfoContainer;
    this.familyInfoContainer = familyInfoContainer;
    this.flagImage = flagImage;
    this.genderLetterLabel = genderLetterLabel;
    this.genderNameLabel = genderNameLabel;
    this.giftCtaContainer = giftCtaContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.idContainer = idContainer;
    this.idLabel = idLabel;
    this.imageContainer = imageContainer;
    this.nameLabel = nameLabel;
    this.parentLayout = parentLayout;
    this.regionCarousel = regionCarousel;
    this.sponsorDurationLabel = sponsorDurationLabel;
    this.writeCtaContainer = writeCtaContainer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater cannot build layout
   * parameters for the root element, so the caller must place getRoot() in a container later.
   */
  @NonNull
  public static FragmentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach path calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout parameters for the root. Attaching is
    // left to the next step so that this call returns the layout's own root; with attachment
    // requested, inflate would return parent instead.
    View root = inflater.inflate(R.layout.fragment_child, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent, using the layout parameters computed during
      // inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view fails with the root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. The root must itself be a
   * ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentChildBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The labelled block holds the success path, which returns from inside it; breaking out of it
    // is the only way to reach the error code after it.
    missingId: {
      // Lookups run in this order and stop at the first absent id, so a layout missing several
      // views reports only the earliest. For example, if both ageLabel and nameLabel are absent,
      // the message names ageLabel.
      id = R.id.activity_info_container;
      // findChildViewById searches below rootView and returns null when the id is absent. Its
      // result is assigned to the declared type, so a view of another class under this id fails
      // with ClassCastException instead of being reported as missing.
      LinearLayoutCompat activityInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoContainer == null) {
        break missingId;
      }

      id = R.id.ageLabel;
      AppCompatTextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      id = R.id.birthdateLabel;
      AppCompatTextView birthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLabel == null) {
        break missingId;
      }

      id = R.id.birthday_gift_cta_container;
      LinearLayoutCompat birthdayGiftCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthdayGiftCtaContainer == null) {
        break missingId;
      }

      id = R.id.child_exit_cta_container;
      LinearLayoutCompat childExitCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (childExitCtaContainer == null) {
        break missingId;
      }

      id = R.id.childImageView;
      AppCompatImageView childImageView = ViewBindings.findChildViewById(rootView, id);
      if (childImageView == null) {
        break missingId;
      }

      id = R.id.child_life_text_view;
      AppCompatTextView childLifeTextView = ViewBindings.findChildViewById(rootView, id);
      if (childLifeTextView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countryLabel;
      AppCompatTextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.education_info_container;
      LinearLayoutCompat educationInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (educationInfoContainer == null) {
        break missingId;
      }

      id = R.id.family_info_container;
      LinearLayoutCompat familyInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyInfoContainer == null) {
        break missingId;
      }

      id = R.id.flagImage;
      AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.genderLetterLabel;
      AppCompatTextView genderLetterLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLetterLabel == null) {
        break missingId;
      }

      id = R.id.genderNameLabel;
      AppCompatTextView genderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderNameLabel == null) {
        break missingId;
      }

      id = R.id.gift_cta_container;
      LinearLayoutCompat giftCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftCtaContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.idContainer;
      LinearLayoutCompat idContainer = ViewBindings.findChildViewById(rootView, id);
      if (idContainer == null) {
        break missingId;
      }

      id = R.id.idLabel;
      AppCompatTextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // parentLayout is not looked up: it is the root itself, cast here, so it cannot be missing
      // and it leaves id unchanged.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.region_carousel;
      LinearLayoutCompat regionCarousel = ViewBindings.findChildViewById(rootView, id);
      if (regionCarousel == null) {
        break missingId;
      }

      id = R.id.sponsorDurationLabel;
      AppCompatTextView sponsorDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDurationLabel == null) {
        break missingId;
      }

      id = R.id.write_cta_container;
      LinearLayoutCompat writeCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (writeCtaContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. rootView is cast again for the
      // constructor's root parameter, giving the same object as parentLayout.
      return new FragmentChildBinding((ConstraintLayout) rootView, activityInfoContainer, ageLabel,
          birthdateLabel, birthdayGiftCtaContainer, childExitCtaContainer, childImageView,
          childLifeTextView, container, countryLabel, educationInfoContainer,
          familyInfoContainer, flagImage, genderLetterLabel, genderNameLabel, giftCtaContainer,
          horizontalScrollView, idContainer, idLabel, imageContainer, nameLabel, parentLayout,
          regionCarousel, sponsorDurationLabel, writeCtaContainer);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into a
    // "package:type/entry" string such as "<package>:id/ageLabel".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so "Missing required view with ID: <package>:id/ageLabel"
    // points to the layout entry involved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
