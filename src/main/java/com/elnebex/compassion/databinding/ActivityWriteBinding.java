/*
 * Holds typed references to the views of activity_write. inflate builds the layout and passes its
 * root to bind. bind looks up the progress bar, background image and web view by id and throws
 * with the name of the first view that is absent. The one-argument inflate uses no parent and
 * never attaches.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

/**
 * Binds activity_write: the letter page and the background and spinner shown while it loads.
 */
public final class ActivityWriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbLoadingWrite;

  @NonNull
  public final ImageView writeBackgroundImageView;

  @NonNull
  public final WebView writeWebview;

  private ActivityWriteBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbLoadingWrite,
      @NonNull ImageView writeBackgroundImageView, @NonNull WebView writeWebview) {
    this.rootView = rootView;
    this.pbLoadingWrite = pbLoadingWrite;
    this.writeBackgroundImageView = writeBackgroundImageView;
    this.writeWebview = writeWebview;
  }

  /**
   * Returns the FrameLayout root that bind cast and stored, narrowing ViewBinding's View type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach false lets the inflater apply the root's layout parameters
   * without adding it. The optional addView then attaches it, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView's children for that id. The FrameLayout cast on the root runs
   * only after all three views are found, and throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityWriteBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.pbLoadingWrite;
      ProgressBar pbLoadingWrite = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingWrite == null) {
        break missingId;
      }

      id = R.id.writeBackgroundImageView;
      ImageView writeBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (writeBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.writeWebview;
      WebView writeWebview = ViewBindings.findChildViewById(rootView, id);
      if (writeWebview == null) {
        break missingId;
      }

      return new ActivityWriteBinding((FrameLayout) rootView, pbLoadingWrite,
          writeBackgroundImageView, writeWebview);
    }
    // Turns the int id into its package:type/entry name, e.g.
    // com.elnebex.compassion:id/writeWebview, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
