/*
 * Wraps the lc_dialog_progress_view layout, whose root must be a LinearLayout holding a
 * ProgressBar with id pb_white_label, and exposes both views directly. Both inflate overloads end
 * in bind, which looks up the bar once and either builds the holder or throws, so no instance
 * exists without the bar.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m800.liveconnect.mobile.sdk.uikit.R;

@SuppressWarnings("unused")
public final class LcDialogProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbWhiteLabel;

  private LcDialogProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbWhiteLabel) {
    this.rootView = rootView;
    this.pbWhiteLabel = pbWhiteLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcDialogProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcDialogProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so root is always the layout's own top
    // view. Inflating with attach set to true would return the parent instead, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.lc_dialog_progress_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcDialogProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below, which turns the
    // id into its resource name for the exception message.
    missingId: {
      id = R.id.pb_white_label;
      ProgressBar pbWhiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (pbWhiteLabel == null) {
        break missingId;
      }

      return new LcDialogProgressViewBinding((LinearLayout) rootView, pbWhiteLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
