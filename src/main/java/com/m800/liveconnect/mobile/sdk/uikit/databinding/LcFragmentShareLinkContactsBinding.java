/*
 * Declares typed handles for the lc_fragment_share_link_contacts layout. These are a search bar
 * and a toolbar, both included layouts held as their own bindings, plus a contact list and a
 * no-result label. The static inflate and bind overloads all pass this layout id to
 * ViewDataBinding helpers, and the shorter forms add the default binding component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentShareLinkContactsBinding extends ViewDataBinding {
  /**
   * Binding of the included search bar layout. Its views are reached through its own fields.
   */
  @NonNull
  public final LcSearchBarBinding lySearchBar;

  @NonNull
  public final RecyclerView rvSearchContactList;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoResult;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The subclass shown
   * passes 2, one for each included binding.
   */
  protected LcFragmentShareLinkContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcSearchBarBinding lySearchBar, RecyclerView rvSearchContactList,
      ToolbarBinding toolbar, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lySearchBar = lySearchBar;
    this.rvSearchContactList = rvSearchContactList;
    this.toolbar = toolbar;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static LcFragmentShareLinkContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, or null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentShareLinkContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root, or root only lends its
    // layout parameters.
    return ViewDataBinding.<LcFragmentShareLinkContactsBinding>inflateInternal(inflater, R.layout.lc_fragment_share_link_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentShareLinkContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentShareLinkContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and has no container layout
    // parameters.
    return ViewDataBinding.<LcFragmentShareLinkContactsBinding>inflateInternal(inflater, R.layout.lc_fragment_share_link_contacts, null, false, component);
  }

  public static LcFragmentShareLinkContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentShareLinkContactsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from lc_fragment_share_link_contacts. A view from another layout
    // will not yield this type.
    return (LcFragmentShareLinkContactsBinding)bind(component, view, R.layout.lc_fragment_share_link_contacts);
  }
}
