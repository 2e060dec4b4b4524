/*
 * Gives typed access to six views of the fragment_child_info layout beneath a LinearLayoutCompat
 * root. inflate creates the tree and hands it to bind, which checks the ids in a fixed order. bind
 * builds the binding through the private constructor only once all six are found.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

public final class FragmentChildInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView ctaTextViewInfo;

  @NonNull
  public final AppCompatTextView descTextViewInfo;

  @NonNull
  public final AppCompatImageView glyphViewInfo;

  /**
   * Typed as AppCompatImageView to match the view bound under parentLayout2. bind assigns the
   * lookup result to this type, so a view of another class there throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView parentLayout2;

  /**
   * Like the other fields, this view must exist beneath the root; bind offers no fallback when it
   * is absent.
   */
  @NonNull
  public final LinearLayoutCompat shadow;

  @NonNull
  public final AppCompatTextView titleTextViewInfo;

  /**
   * Stores the references unchanged; validation happens in bind before this constructor is called.
   */
  private FragmentChildInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView ctaTextViewInfo, @NonNull AppCompatTextView descTextViewInfo,
      @NonNull AppCompatImageView glyphViewInfo, @NonNull AppCompatImageView parentLayout2,
      @NonNull LinearLayoutCompat shadow, @NonNull AppCompatTextView titleTextViewInfo) {
    this.rootView = rootView;
    this.ctaTextViewInfo = ctaTextViewInfo;
    this.descTextViewInfo = descTextViewInfo;
    this.glyphViewInfo = glyphViewInfo;
    this.parentLayout2 = parentLayout2;
    this.shadow = shadow;
    this.titleTextViewInfo = titleTextViewInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves placing getRoot() to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the lines below so that the inflater returns the layout's root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_child_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // On success the block returns; falling through after a break is what leads to the exception
    // below.
    missingId: {
      // Checked first, so if ctaTextViewInfo and shadow are both absent, only ctaTextViewInfo
      // appears in the message.
      id = R.id.ctaTextViewInfo;
      AppCompatTextView ctaTextViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextViewInfo == null) {
        break missingId;
      }

      id = R.id.descTextViewInfo;
      AppCompatTextView descTextViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (descTextViewInfo == null) {
        break missingId;
      }

      id = R.id.glyphViewInfo;
      AppCompatImageView glyphViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (glyphViewInfo == null) {
        break missingId;
      }

      id = R.id.parentLayout2;
      AppCompatImageView parentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout2 == null) {
        break missingId;
      }

      id = R.id.shadow;
      LinearLayoutCompat shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.titleTextViewInfo;
      AppCompatTextView titleTextViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewInfo == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups; a root of another class throws
      // ClassCastException.
      return new FragmentChildInfoBinding((LinearLayoutCompat) rootView, ctaTextViewInfo,
          descTextViewInfo, glyphViewInfo, parentLayout2, shadow, titleTextViewInfo);
    }
    // id holds the last value assigned before the break, naming the failing view, for example
    // "<package>:id/shadow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
