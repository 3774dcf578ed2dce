/*
 * Plain view-binding holder for the dropdown layout view_m800_dropdown. It resolves seven child
 * views by id into final fields, and getRoot returns the ConstraintLayout root. Both inflate
 * overloads inflate the layout unattached, optionally add it to the parent, then call bind. bind
 * looks the views up in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. There is no observable state and no rebinding; the fields are fixed once bind
 * returns.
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

public final class ViewM800DropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDropdown;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBaselineBackground;

  @NonNull
  public final View viewRectangleBackground;

  private ViewM800DropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDropdown, @NonNull AppCompatImageView ivError,
      @NonNull TextView tvError, @NonNull TextView tvText, @NonNull TextView tvTitle,
      @NonNull View viewBaselineBackground, @NonNull View viewRectangleBackground) {
    this.rootView = rootView;
    this.ivDropdown = ivDropdown;
    this.ivError = ivError;
    this.tvError = tvError;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.viewBaselineBackground = viewBaselineBackground;
    this.viewRectangleBackground = viewRectangleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewM800DropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewM800DropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, not the parent, which bind
    // needs. The parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.view_m800_dropdown, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewM800DropdownBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, so the code after the block can report it.
    missingId: {
      id = R.id.iv_dropdown;
      AppCompatImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_baseline_background;
      View viewBaselineBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBaselineBackground == null) {
        break missingId;
      }

      id = R.id.view_rectangle_background;
      View viewRectangleBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewRectangleBackground == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The cast requires the root to be a
      // ConstraintLayout, and a different root type throws ClassCastException.
      return new ViewM800DropdownBinding((ConstraintLayout) rootView, ivDropdown, ivError, tvError,
          tvText, tvTitle, viewBaselineBackground, viewRectangleBackground);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
