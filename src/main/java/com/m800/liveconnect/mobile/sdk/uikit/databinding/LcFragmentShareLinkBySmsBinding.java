/*
 * Declares the typed view handles for the lc_fragment_share_link_by_sms layout and the static
 * entry points that create them. The inflate overloads build a new view tree from that layout, and
 * the bind overloads wrap a tree that already exists. Every path ends in a ViewDataBinding helper
 * called with the same layout id, so the concrete subclass that fills the fields is chosen outside
 * this class. Callers read the six public fields only after one of these factories has returned.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSEditText;

public abstract class LcFragmentShareLinkBySmsBinding extends ViewDataBinding {
  @NonNull
  public final EditText edShareSmsContent;

  @NonNull
  public final ShareSMSEditText etSearchInput;

  @NonNull
  public final AppCompatImageView ivInviteBtn;

  @NonNull
  public final RecyclerView rvSearchContactList;

  /**
   * Holds the binding object of an included layout, not a view. Reach the toolbar's views through
   * its own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvEditPrefix;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observable slots the base class reserves, and the subclass uses them for the included toolbar.
   */
  protected LcFragmentShareLinkBySmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edShareSmsContent, ShareSMSEditText etSearchInput, AppCompatImageView ivInviteBtn,
      RecyclerView rvSearchContactList, ToolbarBinding toolbar, TextView tvEditPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edShareSmsContent = edShareSmsContent;
    this.etSearchInput = etSearchInput;
    this.ivInviteBtn = ivInviteBtn;
    this.rvSearchContactList = rvSearchContactList;
    this.toolbar = toolbar;
    this.tvEditPrefix = tvEditPrefix;
  }

  @NonNull
  public static LcFragmentShareLinkBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentShareLinkBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated tree is added to root.
    return ViewDataBinding.<LcFragmentShareLinkBySmsBinding>inflateInternal(inflater, R.layout.lc_fragment_share_link_by_sms, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentShareLinkBySmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentShareLinkBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<LcFragmentShareLinkBySmsBinding>inflateInternal(inflater, R.layout.lc_fragment_share_link_by_sms, null, false, component);
  }

  public static LcFragmentShareLinkBySmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentShareLinkBySmsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated. The cast holds only when the view came from
    // lc_fragment_share_link_by_sms.
    return (LcFragmentShareLinkBySmsBinding)bind(component, view, R.layout.lc_fragment_share_link_by_sms);
  }
}
