/*
 * Holds the two action TextViews of the lc_sync_contact_bottom_dialog layout, whose root is a
 * NestedScrollView. inflate builds the view tree and forwards to bind, which looks up each child
 * by id. bind fails at once, naming the missing id, if either view is absent. No data binding
 * runtime is involved; the object only keeps the view references.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public final class LcSyncContactBottomDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvContactAdd;

  @NonNull
  public final TextView tvContactSync;

  private LcSyncContactBottomDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvContactAdd, @NonNull TextView tvContactSync) {
    this.rootView = rootView;
    this.tvContactAdd = tvContactAdd;
    this.tvContactSync = tvContactSync;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LcSyncContactBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcSyncContactBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself, and
    // attaching is done by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lc_sync_contact_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcSyncContactBottomDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Breaking out of this block at the first missing view skips the return and falls through to
    // the exception.
    missingId: {
      id = R.id.tv_contact_add;
      TextView tvContactAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAdd == null) {
        break missingId;
      }

      id = R.id.tv_contact_sync;
      TextView tvContactSync = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSync == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView or this cast throws ClassCastException.
      return new LcSyncContactBottomDialogBinding((NestedScrollView) rootView, tvContactAdd,
          tvContactSync);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
