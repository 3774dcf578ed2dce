/*
 * Abstract data-binding class for room_list_layout that exposes its RecyclerView and a text view
 * by their ids. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.room_list_layout, and the bind overloads wrap a view already inflated from it. Variants
 * without a component argument use DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class RoomListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final TextView tvNoDataLayout;

  /**
   * Both views are stored once in final fields; a subclass passes them after locating them in the
   * inflated tree.
   */
  protected RoomListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRoomList, TextView tvNoDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRoomList = rvRoomList;
    this.tvNoDataLayout = tvNoDataLayout;
  }

  /**
   * Uses no parent and does not attach, so the caller adds the returned root to a container.
   */
  @NonNull
  public static RoomListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static RoomListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoomListLayoutBinding>inflateInternal(inflater, R.layout.room_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RoomListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoomListLayoutBinding>inflateInternal(inflater, R.layout.room_list_layout, null, false, component);
  }

  /**
   * Uses the default component to wrap a view previously inflated from room_list_layout.
   */
  public static RoomListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoomListLayoutBinding)bind(component, view, R.layout.room_list_layout);
  }
}
