/*
 * Typed handle for the lc_fragment_contact_list layout. It holds the layout's views and four
 * included bindings (infoBar, lcPowerbyLayout, rvTypeFilter and toolbar) in public final fields
 * set once by the constructor. Static inflate and bind methods create the concrete binding through
 * ViewDataBinding. They use DataBindingUtil.getDefaultComponent() unless a component is passed to
 * the deprecated overloads.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceDisconnectBar;

public abstract class LcFragmentContactListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSyncNativeContact;

  @NonNull
  public final ConstraintLayout clSyncSfContact;

  /**
   * Child binding for an included layout. lcPowerbyLayout, rvTypeFilter and toolbar below are also
   * child bindings, not views.
   */
  @NonNull
  public final InfoBarBinding infoBar;

  @NonNull
  public final LcFragmentPowerbyBinding lcPowerbyLayout;

  @NonNull
  public final ProgressBar pbSyncNative;

  @NonNull
  public final RecyclerView rvContactList;

  /**
   * Typed as a WorkspaceFilterButtonItemBinding, not a RecyclerView.
   */
  @NonNull
  public final WorkspaceFilterButtonItemBinding rvTypeFilter;

  @NonNull
  public final SalesForceDisconnectBar sfDisconnectBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Unlike the connection layout's toolbar, this one is the ToolbarBinding of an included layout.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNativeContactDesc;

  @NonNull
  public final TextView tvNativeContactEmpty;

  @NonNull
  public final TextView tvNativeContactSync;

  @NonNull
  public final TextView tvNativeImport;

  @NonNull
  public final TextView tvNoDataLayout;

  @NonNull
  public final TextView tvSfContactEmpty;

  @NonNull
  public final TextView tvSfSyncBtn;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable local fields the
   * concrete subclass tracks. Each view argument is stored unchanged.
   */
  protected LcFragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSyncNativeContact, ConstraintLayout clSyncSfContact, InfoBarBinding infoBar,
      LcFragmentPowerbyBinding lcPowerbyLayout, ProgressBar pbSyncNative,
      RecyclerView rvContactList, WorkspaceFilterButtonItemBinding rvTypeFilter,
      SalesForceDisconnectBar sfDisconnectBar, SwipeRefreshLayout swipeRefresh,
      ToolbarBinding toolbar, TextView tvNativeContactDesc, TextView tvNativeContactEmpty,
      TextView tvNativeContactSync, TextView tvNativeImport, TextView tvNoDataLayout,
      TextView tvSfContactEmpty, TextView tvSfSyncBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSyncNativeContact = clSyncNativeContact;
    this.clSyncSfContact = clSyncSfContact;
    this.infoBar = infoBar;
    this.lcPowerbyLayout = lcPowerbyLayout;
    this.pbSyncNative = pbSyncNative;
    this.rvContactList = rvContactList;
    this.rvTypeFilter = rvTypeFilter;
    this.sfDisconnectBar = sfDisconnectBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvNativeContactDesc = tvNativeContactDesc;
    this.tvNativeContactEmpty = tvNativeContactEmpty;
    this.tvNativeContactSync = tvNativeContactSync;
    this.tvNativeImport = tvNativeImport;
    this.tvNoDataLayout = tvNoDataLayout;
    this.tvSfContactEmpty = tvSfContactEmpty;
    this.tvSfSyncBtn = tvSfSyncBtn;
  }

  @NonNull
  public static LcFragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.lc_fragment_contact_list under root and attaches it only when attachToRoot
    // is true. root may be null.
    return ViewDataBinding.<LcFragmentContactListBinding>inflateInternal(inflater, R.layout.lc_fragment_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached and the caller must add it.
    return ViewDataBinding.<LcFragmentContactListBinding>inflateInternal(inflater, R.layout.lc_fragment_contact_list, null, false, component);
  }

  /**
   * Binds a view that already holds this layout rather than inflating a new one.
   */
  public static LcFragmentContactListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for view. The result is
    // cast to this type.
    return (LcFragmentContactListBinding)bind(component, view, R.layout.lc_fragment_contact_list);
  }
}
