/*
 * Gives typed access to the three views of the current_chat_page layout: a Guideline, the message
 * RecyclerView and the SwipeRefreshLayout around it. A caller gets an instance in one of two ways:
 * an inflate overload creates the layout, or bind wraps a view already inflated from it. Both
 * routes end in the ViewDataBinding helpers, which choose the concrete subclass for
 * R.layout.current_chat_page. The view fields are final and set once in the constructor, so they
 * stay fixed for the binding's lifetime.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class CurrentChatPageBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Subclasses pass in the views they located in the inflated tree, and _localFieldCount is the
   * number of observable fields they track.
   */
  protected CurrentChatPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RecyclerView messagesList, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.messagesList = messagesList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static CurrentChatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentChatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CurrentChatPageBinding>inflateInternal(inflater, R.layout.current_chat_page, root, attachToRoot, component);
  }

  @NonNull
  public static CurrentChatPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentChatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back unattached and without parent layout params.
    return ViewDataBinding.<CurrentChatPageBinding>inflateInternal(inflater, R.layout.current_chat_page, null, false, component);
  }

  public static CurrentChatPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrentChatPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from current_chat_page, because bind looks the
    // binding up by that layout id.
    return (CurrentChatPageBinding)bind(component, view, R.layout.current_chat_page);
  }
}
