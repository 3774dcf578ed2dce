/*
 * Typed handle for fragment_salesforce_onbarding, exposing six views: the image, the title and
 * description texts, the bottom button area and the two action controls. inflate overloads route
 * to ViewDataBinding.inflateInternal with the layout id, and bind wraps an existing root. The
 * versions without a component pass DataBindingUtil.getDefaultComponent(). Subclasses supply the
 * views through the protected constructor, which stores them in final fields annotated non-null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentSalesforceOnbardingBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so callers get only TextView methods through this field.
   */
  @NonNull
  public final TextView btnConnectLater;

  @NonNull
  public final Button btnConnectSalesforce;

  @NonNull
  public final AppCompatImageView ivSalesforceImage;

  @NonNull
  public final RelativeLayout rlBottomButtonArea;

  @NonNull
  public final TextView tvSalesforceDescription;

  @NonNull
  public final TextView tvSalesforceTitle;

  /**
   * The parameter order must match the order in which the subclass passes its cast slots.
   */
  protected FragmentSalesforceOnbardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnConnectLater, Button btnConnectSalesforce,
      AppCompatImageView ivSalesforceImage, RelativeLayout rlBottomButtonArea,
      TextView tvSalesforceDescription, TextView tvSalesforceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnectLater = btnConnectLater;
    this.btnConnectSalesforce = btnConnectSalesforce;
    this.ivSalesforceImage = ivSalesforceImage;
    this.rlBottomButtonArea = rlBottomButtonArea;
    this.tvSalesforceDescription = tvSalesforceDescription;
    this.tvSalesforceTitle = tvSalesforceTitle;
  }

  @NonNull
  public static FragmentSalesforceOnbardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSalesforceOnbardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the view is added to root and root's layout
    // params apply.
    return ViewDataBinding.<FragmentSalesforceOnbardingBinding>inflateInternal(inflater, R.layout.fragment_salesforce_onbarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSalesforceOnbardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSalesforceOnbardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with no attach means the root's layout_ attributes are dropped.
    return ViewDataBinding.<FragmentSalesforceOnbardingBinding>inflateInternal(inflater, R.layout.fragment_salesforce_onbarding, null, false, component);
  }

  public static FragmentSalesforceOnbardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSalesforceOnbardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSalesforceOnbardingBinding)bind(component, view, R.layout.fragment_salesforce_onbarding);
  }
}
