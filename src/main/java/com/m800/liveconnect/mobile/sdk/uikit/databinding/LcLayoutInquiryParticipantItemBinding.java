/*
 * Gives typed access to the single Chip of lc_layout_inquiry_participant_item and the static ways
 * to inflate that layout or wrap a view already inflated from it. Every inflate overload ends in
 * inflateInternal with this layout id, and the chip field is set once by the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.chip.Chip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_layout_inquiry_participant_item: one participant chip, which is the root view.
 */
public abstract class LcLayoutInquiryParticipantItemBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor, so it always refers to the same Chip.
   */
  @NonNull
  public final Chip chipLabel;

  protected LcLayoutInquiryParticipantItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipLabel = chipLabel;
  }

  @NonNull
  public static LcLayoutInquiryParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutInquiryParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<LcLayoutInquiryParticipantItemBinding>inflateInternal(inflater, R.layout.lc_layout_inquiry_participant_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcLayoutInquiryParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcLayoutInquiryParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a view group.
    return ViewDataBinding.<LcLayoutInquiryParticipantItemBinding>inflateInternal(inflater, R.layout.lc_layout_inquiry_participant_item, null, false, component);
  }

  public static LcLayoutInquiryParticipantItemBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view if there is one, otherwise builds one from
    // it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcLayoutInquiryParticipantItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from lc_layout_inquiry_participant_item.
    return (LcLayoutInquiryParticipantItemBinding)bind(component, view, R.layout.lc_layout_inquiry_participant_item);
  }
}
