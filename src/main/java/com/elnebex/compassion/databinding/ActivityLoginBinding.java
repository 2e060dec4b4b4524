/*
 * Holds typed references to the twenty child views of activity_login plus its FrameLayout root.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds each child below
 * the root in the alphabetical order of the field names and returns a binding only if all twenty
 * are present. The first absent view stops the search and is reported by resource name in a
 * NullPointerException, so views later in the order are not checked. The fields are final and
 * never null on a built binding.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

/**
 * Binds activity_login: the sign-in form (loginElements) and the three progress steps shown under
 * loadingDetails while signing in.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast to FrameLayout only in the constructor call, after every
   * lookup has passed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * An ImageButton. A plain ImageView with this id would fail the cast after the lookup with a
   * ClassCastException, because ImageView is not an ImageButton.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * backgroundImageView, checkingSponsorshipImage, downloadingDetailsImage and loggingInImage are
   * the four ImageView fields. Each is matched by its own id, so giving two of them one id would
   * make both fields point to the same view.
   */
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView becomeSponsorLabel;

  /**
   * This and the other TextView fields accept any TextView subclass, Button included, since the
   * cast after each lookup checks only for TextView.
   */
  @NonNull
  public final TextView beneficiaryCountTextView;

  /**
   * checkSponsorshipView, downloadDetailsView, loadingDetails and loginElements are the four
   * LinearLayout fields. Each is looked up from the root on its own, so how they nest inside one
   * another does not matter to bind.
   */
  @NonNull
  public final LinearLayout checkSponsorshipView;

  @NonNull
  public final ImageView checkingSponsorshipImage;

  @NonNull
  public final TextView doneTextView;

  @NonNull
  public final LinearLayout downloadDetailsView;

  @NonNull
  public final ImageView downloadingDetailsImage;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final LinearLayout loadingDetails;

  /**
   * One of two ProgressBar fields, with pbLoading. They differ only by id; with one shared id,
   * both lookups would return the same view.
   */
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView loggingInImage;

  @NonNull
  public final LinearLayout loginElements;

  @NonNull
  public final TextView loginGreetingTextView;

  /**
   * A Button with R.id.loginPageButton. A view of any other class with that id fails the cast
   * after the lookup.
   */
  @NonNull
  public final Button loginPageButton;

  @NonNull
  public final TextView noAccountLabel;

  /**
   * passwordInput is looked up before usernameInput, so a layout missing both EditText views
   * reports passwordInput.
   */
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final EditText usernameInput;

  /**
   * The parameters follow the same alphabetical order as the lookups. Several types repeat among
   * the twenty-one arguments, so swapping two arguments of one type in the call from bind would
   * still compile but bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView backgroundImageView, @NonNull TextView becomeSponsorLabel,
      @NonNull TextView beneficiaryCountTextView, @NonNull LinearLayout checkSponsorshipView,
      @NonNull ImageView checkingSponsorshipImage, @NonNull TextView doneTextView,
      @NonNull LinearLayout downloadDetailsView, @NonNull ImageView downloadingDetailsImage,
      @NonNull TextView forgotPassword, @NonNull LinearLayout loadingDetails,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView loggingInImage,
      @NonNull LinearLayout loginElements, @NonNull TextView loginGreetingTextView,
      @NonNull Button loginPageButton, @NonNull TextView noAccountLabel,
      @NonNull EditText passwordInput, @NonNull ProgressBar pbLoading,
      @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backgroundImageView = backgroundImageView;
    this.becomeSponsorLabel = becomeSponsorLabel;
    this.beneficiaryCountTextView = beneficiaryCountTextView;
    this.checkSponsorshipView = checkSponsorshipView;
    this.checkingSponsorshipImage = checkingSponsorshipImage;
    this.doneTextView = doneTextView;
    this.downloadDetailsView = downloadDetailsView;
    this.downloadingDetailsImage = downloadingDetailsImage;
    this.forgotPassword = forgotPassword;
    this.loadingDetails = loadingDetails;
    this.loadingProgressBar = loadingProgressBar;
    this.loggingInImage = loggingInImage;
    this.loginElements = loginElements;
    this.loginGreetingTextView = loginGreetingTextView;
    this.loginPageButton = loginPageButton;
    this.noAccountLabel = noAccountLabel;
    this.passwordInput = passwordInput;
    this.pbLoading = pbLoading;
    this.usernameInput = usernameInput;
  }

  /**
   * Returns the same FrameLayout object that was passed to bind, with no lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout params
    // from its XML root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. The addView below does it only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    // Each break jumps past the constructor call to the throw below, so the twenty lookups act as
    // one chain that ends at the first absent view.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.becomeSponsorLabel;
      TextView becomeSponsorLabel = ViewBindings.findChildViewById(rootView, id);
      if (becomeSponsorLabel == null) {
        break missingId;
      }

      id = R.id.beneficiaryCountTextView;
      TextView beneficiaryCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryCountTextView == null) {
        break missingId;
      }

      id = R.id.checkSponsorshipView;
      LinearLayout checkSponsorshipView = ViewBindings.findChildViewById(rootView, id);
      if (checkSponsorshipView == null) {
        break missingId;
      }

      id = R.id.checkingSponsorshipImage;
      ImageView checkingSponsorshipImage = ViewBindings.findChildViewById(rootView, id);
      if (checkingSponsorshipImage == null) {
        break missingId;
      }

      id = R.id.doneTextView;
      TextView doneTextView = ViewBindings.findChildViewById(rootView, id);
      if (doneTextView == null) {
        break missingId;
      }

      id = R.id.downloadDetailsView;
      LinearLayout downloadDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsView == null) {
        break missingId;
      }

      id = R.id.downloadingDetailsImage;
      ImageView downloadingDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadingDetailsImage == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      // loadingDetails is searched from the root, not from loginElements, so it is found wherever
      // it sits below the root.
      id = R.id.loadingDetails;
      LinearLayout loadingDetails = ViewBindings.findChildViewById(rootView, id);
      if (loadingDetails == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loggingInImage;
      ImageView loggingInImage = ViewBindings.findChildViewById(rootView, id);
      if (loggingInImage == null) {
        break missingId;
      }

      id = R.id.loginElements;
      LinearLayout loginElements = ViewBindings.findChildViewById(rootView, id);
      if (loginElements == null) {
        break missingId;
      }

      id = R.id.loginGreetingTextView;
      TextView loginGreetingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginGreetingTextView == null) {
        break missingId;
      }

      id = R.id.loginPageButton;
      Button loginPageButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPageButton == null) {
        break missingId;
      }

      id = R.id.noAccountLabel;
      TextView noAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (noAccountLabel == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The last lookup. usernameInput is reported as missing only when all nineteen views before
      // it were found.
      id = R.id.usernameInput;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root is cast here, so a non-FrameLayout
      // root passes every lookup and fails only at this line.
      return new ActivityLoginBinding((FrameLayout) rootView, backButton, backgroundImageView,
          becomeSponsorLabel, beneficiaryCountTextView, checkSponsorshipView,
          checkingSponsorshipImage, doneTextView, downloadDetailsView, downloadingDetailsImage,
          forgotPassword, loadingDetails, loadingProgressBar, loggingInImage, loginElements,
          loginGreetingTextView, loginPageButton, noAccountLabel, passwordInput, pbLoading,
          usernameInput);
    }
    // Example: a layout without checkingSponsorshipImage passes the first five lookups and ends
    // with id set to R.id.checkingSponsorshipImage. getResourceName turns that id into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
