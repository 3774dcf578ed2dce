/*
 * Wraps the root CardView of the chat_bubble_image_item layout; inflate creates it and bind wraps
 * an existing view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public final class ChatBubbleImageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ChatBubbleImageItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBubbleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBubbleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true it is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_bubble_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBubbleImageItemBinding bind(@NonNull View rootView) {
    // The check runs even though the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a CardView fails here with a ClassCastException.
    return new ChatBubbleImageItemBinding((CardView) rootView);
  }
}
