/*
 * A view binding for the ready state of a floating button: a FrameLayout root wrapping one image
 * view, iv_background. It has the same shape as the loading binding but inflates
 * floating_button_ready instead. bind returns the binding, or throws a NullPointerException naming
 * the missing child id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Keeps the root and its background image, with both fixed at construction.
 */
public final class FloatingButtonReadyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  private FloatingButtonReadyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBackground) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingButtonReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingButtonReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so bind receives this layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.floating_button_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingButtonReadyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the view that is missing.
    int id;
    missingId: {
      // The id is stored first so that, if the lookup fails, the error below names it.
      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new FloatingButtonReadyBinding((FrameLayout) rootView, ivBackground);
    }
    // The missing id is reported by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
