/*
 * Declares the views of the lc_live_connection_item layout and the ConnectionData variable that a
 * generated subclass binds to them. Each static inflate or bind method hands the layout id to
 * ViewDataBinding, which creates the subclass and fills the view fields through the constructor.
 * The subclass's setData stores mData and schedules a rebind, and getData reads it back. The
 * overloads without a component argument use the default binding component from DataBindingUtil.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.SwipeRevealLayout;

public abstract class LcLiveConnectionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView availability;

  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final BadgeCountView badgeCount;

  @NonNull
  public final AppCompatImageView callIcon;

  @NonNull
  public final AppCompatImageView cbMute;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEndIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final View highLightBar;

  @NonNull
  public final AppCompatImageView ivBusinessCardIcon;

  @NonNull
  public final AppCompatImageView ivPinIcon;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RelativeLayout rlSwipeHide;

  @NonNull
  public final RelativeLayout rlSwipePin;

  @NonNull
  public final ConstraintLayout roomItem;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvBtnHide;

  @NonNull
  public final TextView tvBtnMute;

  @NonNull
  public final TextView tvBtnPin;

  @NonNull
  public final TextView tvMentioned;

  @NonNull
  public final View view;

  /**
   * Set only through a subclass's setData; null until data is given or when null is passed.
   */
  @Bindable
  protected ConnectionData mData;

  /**
   * Every view comes from the subclass, taken from the inflated layout, and is stored once in a
   * final field; _localFieldCount is the number of observable objects the subclass watches.
   */
  protected LcLiveConnectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView availability, LiveConnectAvatar avatar, BadgeCountView badgeCount,
      AppCompatImageView callIcon, AppCompatImageView cbMute, ConstraintLayout clContent,
      ConstraintLayout clEndIcon, TextView date, LinearLayout deleteLayout, View highLightBar,
      AppCompatImageView ivBusinessCardIcon, AppCompatImageView ivPinIcon, TextView mainTitle,
      RelativeLayout rlSwipeHide, RelativeLayout rlSwipePin, ConstraintLayout roomItem,
      TextView subTitle, SwipeRevealLayout swipeLayout, TextView tvBtnHide, TextView tvBtnMute,
      TextView tvBtnPin, TextView tvMentioned, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availability = availability;
    this.avatar = avatar;
    this.badgeCount = badgeCount;
    this.callIcon = callIcon;
    this.cbMute = cbMute;
    this.clContent = clContent;
    this.clEndIcon = clEndIcon;
    this.date = date;
    this.deleteLayout = deleteLayout;
    this.highLightBar = highLightBar;
    this.ivBusinessCardIcon = ivBusinessCardIcon;
    this.ivPinIcon = ivPinIcon;
    this.mainTitle = mainTitle;
    this.rlSwipeHide = rlSwipeHide;
    this.rlSwipePin = rlSwipePin;
    this.roomItem = roomItem;
    this.subTitle = subTitle;
    this.swipeLayout = swipeLayout;
    this.tvBtnHide = tvBtnHide;
    this.tvBtnMute = tvBtnMute;
    this.tvBtnPin = tvBtnPin;
    this.tvMentioned = tvMentioned;
    this.view = view;
  }

  /**
   * Implemented by the generated subclass, which stores the value and marks its data bindings for
   * the next pass.
   */
  public abstract void setData(@Nullable ConnectionData data);

  @Nullable
  public ConnectionData getData() {
    // Returns the last value passed to setData, as the same reference.
    return mData;
  }

  @NonNull
  public static LcLiveConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLiveConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the layout's generated subclass; with attachToRoot false the parent
    // only supplies layout parameters and the new view is not added to it.
    return ViewDataBinding.<LcLiveConnectionItemBinding>inflateInternal(inflater, R.layout.lc_live_connection_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcLiveConnectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLiveConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and the caller must add it to a
    // container itself.
    return ViewDataBinding.<LcLiveConnectionItemBinding>inflateInternal(inflater, R.layout.lc_live_connection_item, null, false, component);
  }

  public static LcLiveConnectionItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from lc_live_connection_item, such as one reused by a list,
    // instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcLiveConnectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id.
    return (LcLiveConnectionItemBinding)bind(component, view, R.layout.lc_live_connection_item);
  }
}
