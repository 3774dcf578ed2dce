/*
 * Gives typed access to the conference call bottom dialog's FrameLayout root and three child views
 * without the data binding runtime. inflate creates the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order and either returns a binding holding all of
 * them or throws naming the first id it could not find.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * View binding for R.layout.lc_conference_call_bottom_dialog.
 */
public final class LcConferenceCallBottomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View callBottomLayout;

  @NonNull
  public final TextView tvCallDenoise;

  @NonNull
  public final TextView tvCallRecord;

  private LcConferenceCallBottomDialogBinding(@NonNull FrameLayout rootView,
      @NonNull View callBottomLayout,
      @NonNull TextView tvCallDenoise,
      @NonNull TextView tvCallRecord) {
    this.rootView = rootView;
    this.callBottomLayout = callBottomLayout;
    this.tvCallDenoise = tvCallDenoise;
    this.tvCallRecord = tvCallRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcConferenceCallBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcConferenceCallBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the returned view is the layout's root, not parent;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.lc_conference_call_bottom_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcConferenceCallBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the id
    // that failed.
    missingId: {
      id = R.id.call_bottom_layout;
      View callBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (callBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_call_denoise;
      TextView tvCallDenoise = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDenoise == null) {
        break missingId;
      }

      id = R.id.tv_call_record;
      TextView tvCallRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCallRecord == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type throws ClassCastException here.
      return new LcConferenceCallBottomDialogBinding((FrameLayout) rootView, callBottomLayout, tvCallDenoise, tvCallRecord);
    }
    // Example: if tv_call_record is absent, id holds R.id.tv_call_record and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
