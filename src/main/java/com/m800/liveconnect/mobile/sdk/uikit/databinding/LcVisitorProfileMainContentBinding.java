/*
 * Declares the typed handle for the visitor profile main content layout and its one bindable
 * variable, isConflict. The layout holds two ContactSuggestionCard views, a close icon, a second
 * icon inside a CardView container, a title, a TabLayout and a ViewPager2. Subclasses receive the
 * views through the constructor and implement setIsConflict; getIsConflict just returns the stored
 * field. The static inflate and bind methods resolve R.layout.lc_visitor_profile_main_content
 * through ViewDataBinding, and the overloads without a component pass DataBindingUtil's default
 * component.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard;

public abstract class LcVisitorProfileMainContentBinding extends ViewDataBinding {
  @NonNull
  public final ContactSuggestionCard cardFirst;

  @NonNull
  public final ContactSuggestionCard cardSecond;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSalesforce;

  @NonNull
  public final CardView salesforceContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Held as a Boolean, so it is null until set; the concrete binding treats null as false when it
   * styles the views.
   */
  @Bindable
  protected Boolean mIsConflict;

  /**
   * Only stores the views; _localFieldCount tells ViewDataBinding how many observed fields the
   * subclass keeps.
   */
  protected LcVisitorProfileMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContactSuggestionCard cardFirst, ContactSuggestionCard cardSecond,
      AppCompatImageView ivClose, AppCompatImageView ivSalesforce, CardView salesforceContainer,
      TabLayout tabLayout, TextView tvTitle, ViewPager2 viewPager) {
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
   * The shown implementation stores the value in mIsConflict, marks it dirty and requests a
   * rebind; null is accepted.
   */
  public abstract void setIsConflict(@Nullable Boolean isConflict);

  @Nullable
  public Boolean getIsConflict() {
    return mIsConflict;
  }

  @NonNull
  public static LcVisitorProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object instead of DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LcVisitorProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root is only used to
    // build its layout parameters.
    return ViewDataBinding.<LcVisitorProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_visitor_profile_main_content, root, attachToRoot, component);
  }

  @NonNull
  public static LcVisitorProfileMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object instead of DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LcVisitorProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcVisitorProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_visitor_profile_main_content, null, false, component);
  }

  @NonNull
  public static LcVisitorProfileMainContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object instead of DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static LcVisitorProfileMainContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding ViewDataBinding creates for this layout to this type.
    return (LcVisitorProfileMainContentBinding)bind(component, view, R.layout.lc_visitor_profile_main_content);
  }
}
