/*
 * Exposes the four views of the deleted-recording layout (container, icon, seek bar and duration
 * text) as public final fields and provides static inflate and bind entry points. It declares no
 * view-model variable, and LayoutRecordingDeletedBindingImpl styles these views with fixed colours
 * from CustomManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LayoutRecordingDeletedBinding extends ViewDataBinding {
  /**
   * Root container of the layout, stored at index 0 of the Impl's bindings array.
   */
  @NonNull
  public final ConstraintLayout clDeleted;

  /**
   * The Impl finds this icon through its id table rather than a binding tag, because no expression
   * in the Impl touches it.
   */
  @NonNull
  public final AppCompatImageView ivFileDeletedIcon;

  /**
   * The Impl sets its thumb and progress drawable on each full pass.
   */
  @NonNull
  public final SeekBar seekbarPlayProgress;

  /**
   * The Impl sets its text colour to CustomManager's body black.
   */
  @NonNull
  public final TextView tvTotalDuration;

  /**
   * The Impl passes 0 for _localFieldCount because this layout observes no data.
   */
  protected LayoutRecordingDeletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDeleted, AppCompatImageView ivFileDeletedIcon,
      SeekBar seekbarPlayProgress, TextView tvTotalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDeleted = clDeleted;
    this.ivFileDeletedIcon = ivFileDeletedIcon;
    this.seekbarPlayProgress = seekbarPlayProgress;
    this.tvTotalDuration = tvTotalDuration;
  }

  /**
   * Inflates layout_recording_deleted with the default component, attaching it to root when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutRecordingDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordingDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordingDeletedBinding>inflateInternal(inflater, R.layout.layout_recording_deleted, root, attachToRoot, component);
  }

  /**
   * Creates the views with no parent.
   */
  @NonNull
  public static LayoutRecordingDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordingDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordingDeletedBinding>inflateInternal(inflater, R.layout.layout_recording_deleted, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout.
   */
  @NonNull
  public static LayoutRecordingDeletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordingDeletedBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRecordingDeletedBinding)bind(component, view, R.layout.layout_recording_deleted);
  }
}
