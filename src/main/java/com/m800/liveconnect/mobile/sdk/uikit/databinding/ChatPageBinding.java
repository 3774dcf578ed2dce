/*
 * Binds the chat page layout and exposes its message list and swipe-to-refresh container as typed
 * fields. Callers get an instance through an inflate overload, which builds the view tree from
 * R.layout.chat_page, or through bind, which wraps a view already inflated from that layout. Every
 * path ends in ViewDataBinding's own factory methods, which return the concrete subclass
 * registered for the layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Protected so that only subclasses build it; the two views arrive already located, and this
   * constructor does not look them up.
   */
  protected ChatPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messagesList, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messagesList = messagesList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static ChatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatPageBinding>inflateInternal(inflater, R.layout.chat_page, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root gets no layout params from a
    // parent, and the caller must add it to a container.
    return ViewDataBinding.<ChatPageBinding>inflateInternal(inflater, R.layout.chat_page, null, false, component);
  }

  public static ChatPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the chat_page layout for this cast to hold.
    return (ChatPageBinding)bind(component, view, R.layout.chat_page);
  }
}
