/*
 * Wraps the CardView root of the chat_bubble_media_item layout and exposes only that root through
 * getRoot. inflate always inflates without attaching and then adds the view to the parent itself
 * when asked. bind rejects a null view and casts the view it gets to CardView.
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

public final class ChatBubbleMediaItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ChatBubbleMediaItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBubbleMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBubbleMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters while attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.chat_bubble_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBubbleMediaItemBinding bind(@NonNull View rootView) {
    // Fails fast with a named NullPointerException instead of failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatBubbleMediaItemBinding((CardView) rootView);
  }
}
