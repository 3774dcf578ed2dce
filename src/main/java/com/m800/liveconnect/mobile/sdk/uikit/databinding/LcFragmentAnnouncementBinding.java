/*
 * Exposes the views of the lc_fragment_announcement layout as typed fields: a ConstraintLayout
 * root, a confirm button, a learn-more text and a ViewPager2. It also has a bindable
 * AnnouncementBaseFragment slot. Instances come from the static inflate and bind factories, which
 * all go through the data binding runtime with that one layout id; setBaseFragment is left to the
 * concrete subclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet.AnnouncementBaseFragment;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btnConfirm;

  @NonNull
  public final ConstraintLayout rlAnnouncementViewpager;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Null until setBaseFragment runs; getBaseFragment returns whatever was last stored.
   */
  @Bindable
  protected AnnouncementBaseFragment mBaseFragment;

  protected LcFragmentAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnConfirm, ConstraintLayout rlAnnouncementViewpager,
      TextView tvLearnMore, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.rlAnnouncementViewpager = rlAnnouncementViewpager;
    this.tvLearnMore = tvLearnMore;
    this.viewpager = viewpager;
  }

  public abstract void setBaseFragment(@Nullable AnnouncementBaseFragment baseFragment);

  @Nullable
  public AnnouncementBaseFragment getBaseFragment() {
    return mBaseFragment;
  }

  @NonNull
  public static LcFragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component so that app-wide binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentAnnouncementBinding>inflateInternal(inflater, R.layout.lc_fragment_announcement, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root is returned detached, and its layout params
    // are not inflated against a container.
    return ViewDataBinding.<LcFragmentAnnouncementBinding>inflateInternal(inflater, R.layout.lc_fragment_announcement, null, false, component);
  }

  public static LcFragmentAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentAnnouncementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the runtime finds or creates for view under this layout id; view must be
    // the root of that layout.
    return (LcFragmentAnnouncementBinding)bind(component, view, R.layout.lc_fragment_announcement);
  }
}
