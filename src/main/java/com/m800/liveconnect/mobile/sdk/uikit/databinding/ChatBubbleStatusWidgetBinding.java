/*
 * Holds the root LinearLayout of chat_bubble_status_widget and its message status image view.
 * inflate never lets the inflater attach the tree; it adds the root to the parent itself when
 * asked and then hands the root to bind. bind looks up the image by id and throws with the
 * resource name if the image is absent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public final class ChatBubbleStatusWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMessageStatus;

  private ChatBubbleStatusWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMessageStatus) {
    this.rootView = rootView;
    this.ivMessageStatus = ivMessageStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBubbleStatusWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBubbleStatusWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because the attachment happens below, so a call with attachToParent true needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.chat_bubble_status_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBubbleStatusWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block when the required view is missing and reports its resource name.
    missingId: {
      id = R.id.iv_message_status;
      // Searches the children of rootView, and the cast in the return assumes that rootView is a
      // LinearLayout.
      AppCompatImageView ivMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageStatus == null) {
        break missingId;
      }

      return new ChatBubbleStatusWidgetBinding((LinearLayout) rootView, ivMessageStatus);
    }
    // Only break missingId reaches this line, so id still holds the identifier that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
