/*
 * A view binding for layout_alertdialog_title that exposes the root LinearLayout and its
 * customTitle TextView. inflate always inflates with attach set to false and adds the view to the
 * parent itself, then calls bind. bind looks up custom_title under the root and builds the
 * binding. If that view is missing, bind throws a NullPointerException that names the missing
 * resource.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public final class LayoutAlertdialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customTitle;

  private LayoutAlertdialogTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customTitle) {
    this.rootView = rootView;
    this.customTitle = customTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertdialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertdialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the inflated view, not the parent, which is what
    // bind needs as its root.
    View root = inflater.inflate(R.layout.layout_alertdialog_title, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertdialogTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the lookup break out to the error path below, skipping the return.
    missingId: {
      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of any other type makes bind throw
      // ClassCastException.
      return new LayoutAlertdialogTitleBinding((LinearLayout) rootView, customTitle);
    }
    // The resource name turns the numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
