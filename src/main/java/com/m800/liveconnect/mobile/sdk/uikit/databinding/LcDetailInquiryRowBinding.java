/*
 * Holds typed references to the views of the inquiry detail row layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory ends
 * in ViewDataBinding's inflateInternal or bind with this row's layout id. The result is a subclass
 * that fills the final fields through the protected constructor. The player field is itself a
 * binding, for an included audio player layout, so its views are reached through it rather than
 * directly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel;

public abstract class LcDetailInquiryRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDetailRow;

  @NonNull
  public final LinearLayout llVoiceMail;

  @NonNull
  public final AudioPlayerBinding player;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLocationLanguage;

  @NonNull
  public final TextView tvNoFile;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LiveConnectOneLineLabel viewLabel;

  /**
   * Only subclasses call this, passing views already located in the inflated tree. The local field
   * count tells the base class how many observable fields it must track for change callbacks.
   */
  protected LcDetailInquiryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDetailRow, LinearLayout llVoiceMail, AudioPlayerBinding player,
      TextView tvDescription, TextView tvLocationLanguage, TextView tvNoFile, TextView tvTitle,
      LiveConnectOneLineLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetailRow = llDetailRow;
    this.llVoiceMail = llVoiceMail;
    this.player = player;
    this.tvDescription = tvDescription;
    this.tvLocationLanguage = tvLocationLanguage;
    this.tvNoFile = tvNoFile;
    this.tvTitle = tvTitle;
    this.viewLabel = viewLabel;
  }

  @NonNull
  public static LcDetailInquiryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one. With attachToRoot false,
    // the root only supplies layout parameters for the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailInquiryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and returns the binding registered for that layout id. The component
    // argument passes through unchanged.
    return ViewDataBinding.<LcDetailInquiryRowBinding>inflateInternal(inflater, R.layout.lc_detail_inquiry_row, root, attachToRoot, component);
  }

  @NonNull
  public static LcDetailInquiryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailInquiryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<LcDetailInquiryRowBinding>inflateInternal(inflater, R.layout.lc_detail_inquiry_row, null, false, component);
  }

  @NonNull
  public static LcDetailInquiryRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailInquiryRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout id. The cast assumes the
    // binding found for it is of this type.
    return (LcDetailInquiryRowBinding)bind(component, view, R.layout.lc_detail_inquiry_row);
  }
}
