/*
 * Holds typed references to the views of the lc_salesforce_contact_main_content layout: two
 * suggestion cards, close and logo images, a card container, tabs, a title and a view pager. It
 * also carries one bindable variable, isConflict. Static factories inflate the layout or attach to
 * a view already inflated from it, passing the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil's default. Writing
 * isConflict goes through the abstract setter, which the concrete binding implements, while
 * reading it uses the plain getter here.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.CustomNestedScrollViewPager;

public abstract class LcSalesforceContactMainContentBinding extends ViewDataBinding {

  public final ContactSuggestionCard cardFirst;

  public final ContactSuggestionCard cardSecond;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivSalesforce;

  public final CardView salesforceContainer;

  public final TabLayout tabLayout;

  public final TextView tvTitle;

  public final CustomNestedScrollViewPager viewPager;

  @Bindable
  protected Boolean mIsConflict;

  protected LcSalesforceContactMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContactSuggestionCard cardFirst, ContactSuggestionCard cardSecond,
      AppCompatImageView ivClose, AppCompatImageView ivSalesforce, CardView salesforceContainer,
      TabLayout tabLayout, TextView tvTitle, CustomNestedScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.ivClose = ivClose;
    this.ivSalesforce = ivSalesforce;
    this.salesforceContainer = salesforceContainer;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the concrete binding decides how storing the value marks bindings dirty; null is
   * accepted.
   */
  public abstract void setIsConflict(@Nullable Boolean isConflict);

  @Nullable
  public Boolean getIsConflict() {
    return mIsConflict;
  }

  @NonNull
  public static LcSalesforceContactMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSalesforceContactMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The framework chooses the implementation from the layout id; the type argument only fixes
    // the cast.
    return ViewDataBinding.<LcSalesforceContactMainContentBinding>inflateInternal(inflater, R.layout.lc_salesforce_contact_main_content, root, attachToRoot, component);
  }

  @NonNull
  public static LcSalesforceContactMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSalesforceContactMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached and has no parent layout params.
    return ViewDataBinding.<LcSalesforceContactMainContentBinding>inflateInternal(inflater, R.layout.lc_salesforce_contact_main_content, null, false, component);
  }

  public static LcSalesforceContactMainContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSalesforceContactMainContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout for the framework to return this binding type.
    return (LcSalesforceContactMainContentBinding)bind(component, view, R.layout.lc_salesforce_contact_main_content);
  }
}
