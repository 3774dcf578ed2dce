/*
 * Holds typed references to the three children of the follow-up dialog layout (an availability
 * image, an avatar view and a name text) under a ConstraintLayout root. Callers get an instance in
 * one of two ways. They can inflate the layout through either inflate method, both of which finish
 * in bind. Or they can call bind on a view already inflated from that layout. bind looks up every
 * child before building the object, so a returned binding never holds a null view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public final class LayoutVisitorFollowupDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvailability;

  @NonNull
  public final LiveConnectAvatar lcDialogUserAvatar;

  @NonNull
  public final TextView lcDialogUserName;

  private LayoutVisitorFollowupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvailability, @NonNull LiveConnectAvatar lcDialogUserAvatar,
      @NonNull TextView lcDialogUserName) {
    this.rootView = rootView;
    this.ivAvailability = ivAvailability;
    this.lcDialogUserAvatar = lcDialogUserAvatar;
    this.lcDialogUserName = lcDialogUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitorFollowupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new root gets no layout params from a container and stays detached; the
    // caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisitorFollowupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so the returned view is the
    // layout's own root, which bind needs to cast to ConstraintLayout; a non-null parent still
    // lets the inflater give that root matching layout params.
    View root = inflater.inflate(R.layout.layout_visitor_followup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisitorFollowupDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_availability;
      AppCompatImageView ivAvailability = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailability == null) {
        break missingId;
      }

      id = R.id.lc_dialog_user_avatar;
      LiveConnectAvatar lcDialogUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lcDialogUserAvatar == null) {
        break missingId;
      }

      id = R.id.lc_dialog_user_name;
      TextView lcDialogUserName = ViewBindings.findChildViewById(rootView, id);
      if (lcDialogUserName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutVisitorFollowupDialogBinding((ConstraintLayout) rootView, ivAvailability,
          lcDialogUserAvatar, lcDialogUserName);
    }
    // id still holds the lookup that failed: a layout without the name text leaves id at
    // R.id.lc_dialog_user_name, and the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
