/*
 * Exposes the views of the lc_avatar2 layout as final fields and offers static factories that
 * either inflate that layout or wrap a view that is already inflated. Each overload without a
 * component argument passes DataBindingUtil's default component to its sibling. That sibling then
 * calls ViewDataBinding.inflateInternal or bind with R.layout.lc_avatar2. The constructor only
 * stores the view references a concrete subclass hands in, after super has registered the root
 * view and the local field count.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectImageView;

public abstract class LcAvatar2Binding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineH1;

  @NonNull
  public final Guideline guidelineH2;

  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final RelativeLayout lcAvatarContainer;

  @NonNull
  public final LiveConnectImageView lcIvAvatar;

  @NonNull
  public final AppCompatImageView lcIvStatus;

  @NonNull
  public final ProgressBar lcProgress;

  @NonNull
  public final TextView lcTvAvatar;

  /**
   * A subclass finds each view in the layout and passes it in here; because the fields are final,
   * these references stay fixed for the life of the binding.
   */
  protected LcAvatar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guidelineH1, Guideline guidelineH2, Guideline guidelineV1,
      Guideline guidelineV2, RelativeLayout lcAvatarContainer, LiveConnectImageView lcIvAvatar,
      AppCompatImageView lcIvStatus, ProgressBar lcProgress, TextView lcTvAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guidelineH1 = guidelineH1;
    this.guidelineH2 = guidelineH2;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.lcAvatarContainer = lcAvatarContainer;
    this.lcIvAvatar = lcIvAvatar;
    this.lcIvStatus = lcIvStatus;
    this.lcProgress = lcProgress;
    this.lcTvAvatar = lcTvAvatar;
  }

  @NonNull
  public static LcAvatar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments pass through unchanged, and only the component is filled
    // in with the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcAvatar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding this returns wraps a fresh lc_avatar2
    // hierarchy.
    return ViewDataBinding.<LcAvatar2Binding>inflateInternal(inflater, R.layout.lc_avatar2, root, attachToRoot, component);
  }

  @NonNull
  public static LcAvatar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcAvatar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new root is detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<LcAvatar2Binding>inflateInternal(inflater, R.layout.lc_avatar2, null, false, component);
  }

  public static LcAvatar2Binding bind(@NonNull View view) {
    // The view must be the root of an lc_avatar2 hierarchy, because the layout id given to bind
    // selects the binding it returns.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcAvatar2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type, so the layout id here must match the one
    // used by inflate.
    return (LcAvatar2Binding)bind(component, view, R.layout.lc_avatar2);
  }
}
