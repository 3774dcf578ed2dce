/*
 * Declares the binding for the schedule-conference detail row: public handles to the title and
 * content text views, the arrow icon and the switch, plus five bindable values (title, content and
 * flags for arrow, divider and switch). Getters return the last stored value; the abstract setters
 * are filled in by the implementation subclass, which records what changed and redraws. Every
 * static inflate and bind helper ends in ViewDataBinding's inflateInternal or bind with this row's
 * layout resource, using DataBindingUtil's default component when none is passed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutScheduleConferenceDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final SwitchCompat switchWidget;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nullable; the implementation hides the content view when this is null or empty.
   */
  @Bindable
  protected String mContent;

  /**
   * Nullable Boolean flags; the implementation unboxes null as false, so an unset flag hides its
   * view.
   */
  @Bindable
  protected Boolean mShowArrow;

  @Bindable
  protected Boolean mShowDivider;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mShowSwitch;

  /**
   * Called by the implementation with the views it found in the inflated layout; they stay fixed
   * for the binding's life.
   */
  protected LayoutScheduleConferenceDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivArrow, SwitchCompat switchWidget,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.switchWidget = switchWidget;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setContent(@Nullable String Content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setShowArrow(@Nullable Boolean ShowArrow);

  @Nullable
  public Boolean getShowArrow() {
    return mShowArrow;
  }

  public abstract void setShowDivider(@Nullable Boolean ShowDivider);

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setShowSwitch(@Nullable Boolean ShowSwitch);

  @Nullable
  public Boolean getShowSwitch() {
    return mShowSwitch;
  }

  @NonNull
  public static LayoutScheduleConferenceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutScheduleConferenceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout under root; with attachToRoot false the row gets root's layout
    // params but is not added to it.
    return ViewDataBinding.<LayoutScheduleConferenceDetailItemBinding>inflateInternal(inflater, R.layout.layout_schedule_conference_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutScheduleConferenceDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutScheduleConferenceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<LayoutScheduleConferenceDetailItemBinding>inflateInternal(inflater, R.layout.layout_schedule_conference_detail_item, null, false, component);
  }

  @NonNull
  public static LayoutScheduleConferenceDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutScheduleConferenceDetailItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated view of this layout and casts the result to this type.
    return (LayoutScheduleConferenceDetailItemBinding)bind(component, view, R.layout.layout_schedule_conference_detail_item);
  }
}
