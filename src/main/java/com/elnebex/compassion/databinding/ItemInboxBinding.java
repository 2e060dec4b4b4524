/*
 * Binds one inbox item layout under a ConstraintLayout root: an image, an indicator image, a
 * subject text and a subtitle text. The inflate overloads build the tree and call bind. bind
 * resolves the four children by ID and returns a holder only when all exist; otherwise it throws,
 * naming the first missing one.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class ItemInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout IDs are written with underscores (inbox_imageView, inbox_indicator, inbox_subject,
   * inbox_subtitle), while the fields use camelCase. bind maps each ID to its field.
   */
  @NonNull
  public final ImageView inboxImageView;

  @NonNull
  public final ImageView inboxIndicator;

  @NonNull
  public final TextView inboxSubject;

  @NonNull
  public final TextView inboxSubtitle;

  private ItemInboxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView inboxImageView,
      @NonNull ImageView inboxIndicator, @NonNull TextView inboxSubject,
      @NonNull TextView inboxSubtitle) {
    this.rootView = rootView;
    this.inboxImageView = inboxImageView;
    this.inboxIndicator = inboxIndicator;
    this.inboxSubject = inboxSubject;
    this.inboxSubtitle = inboxSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Lookups run image, indicator, subject, then subtitle, and the first null breaks out. For
    // example, a missing inbox_subject with both images present reports R.id.inbox_subject, and
    // the subtitle is never looked up.
    missingId: {
      id = R.id.inbox_imageView;
      ImageView inboxImageView = ViewBindings.findChildViewById(rootView, id);
      if (inboxImageView == null) {
        break missingId;
      }

      id = R.id.inbox_indicator;
      ImageView inboxIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inboxIndicator == null) {
        break missingId;
      }

      id = R.id.inbox_subject;
      TextView inboxSubject = ViewBindings.findChildViewById(rootView, id);
      if (inboxSubject == null) {
        break missingId;
      }

      id = R.id.inbox_subtitle;
      TextView inboxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inboxSubtitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new ItemInboxBinding((ConstraintLayout) rootView, inboxImageView, inboxIndicator,
          inboxSubject, inboxSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
