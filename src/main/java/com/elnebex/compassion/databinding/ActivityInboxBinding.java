/*
 * Gives typed access to the three views of activity_inbox. The inflate overloads create the
 * FrameLayout root and pass it to bind. bind looks up noMsgText, recyclerViewInbox and swipeLayout
 * below the root in that order and returns a binding only when all three exist; otherwise it
 * throws a NullPointerException that names the first absent id.
 */
package com.elnebex.compassion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnebex.compassion.R;

/**
 * Binds activity_inbox: the message list inside its pull-to-refresh layout, and the text shown when
 * the list is empty.
 */
public final class ActivityInboxBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout after all three lookups succeed. A root of another
   * type throws a ClassCastException at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noMsgText;

  @NonNull
  public final RecyclerView recyclerViewInbox;

  /**
   * Looked up on its own, apart from recyclerViewInbox, so bind does not care how the two are
   * nested, only that both lie somewhere below the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private ActivityInboxBinding(@NonNull FrameLayout rootView, @NonNull TextView noMsgText,
      @NonNull RecyclerView recyclerViewInbox, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.noMsgText = noMsgText;
    this.recyclerViewInbox = recyclerViewInbox;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back with no parent and without the
    // layout params of its XML root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The addView below does it only when asked, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInboxBinding bind(@NonNull View rootView) {
    // Lookups run in field order and set id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.noMsgText;
      TextView noMsgText = ViewBindings.findChildViewById(rootView, id);
      if (noMsgText == null) {
        break missingId;
      }

      id = R.id.recyclerViewInbox;
      RecyclerView recyclerViewInbox = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInbox == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new ActivityInboxBinding((FrameLayout) rootView, noMsgText, recyclerViewInbox,
          swipeLayout);
    }
    // With noMsgText missing, the first lookup breaks out, so this names R.id.noMsgText without
    // checking the other two views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
