/*
 * Wraps the inflated activity_article layout, keeping a typed reference to each of its eight child
 * views beside the root FrameLayout. An instance comes either from inflate, which inflates the
 * layout and passes its root on to bind, or from bind called directly on a view that is already
 * inflated. bind looks up every child by id and builds the binding only when all of them are
 * found, so any instance that exists has every field set. A layout that lacks one of the ids fails
 * when bind runs, not later when the view is first used.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

import us.feras.mdv.MarkdownView;

/**
 * Binds activity_article, which serves both the markdown article (scrollView with header image,
 * markdownView and copyright) and the story page (webView with its progress bar).
 */
public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final AppCompatTextView copyrightText;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final WebView webView;

  /**
   * Private so that only bind can build an instance, and bind does so only after all eight lookups
   * succeed.
   */
  private ActivityArticleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout backButton,
      @NonNull AppCompatTextView copyrightText, @NonNull FrameLayout customView,
      @NonNull AppCompatImageView headerImage, @NonNull MarkdownView markdownView,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.copyrightText = copyrightText;
    this.customView = customView;
    this.headerImage = headerImage;
    this.markdownView = markdownView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because with attaching on, the inflater would return the
    // parent instead of the layout root that bind needs. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, while id still
    // holds the id of the view that was not found.
    missingId: {
      id = R.id.backButton;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      AppCompatTextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.markdownView;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, and any other root type throws
      // ClassCastException.
      return new ActivityArticleBinding((FrameLayout) rootView, backButton, copyrightText,
          customView, headerImage, markdownView, progressBar, scrollView, webView);
    }
    // getResourceName gives the full resource name, for example com.elnebex.compassion:id/webView,
    // which names the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
