/*
 * Exposes the five views of the transfer selection list layout, along with the static factories
 * that produce a binding for it. The views are a SwipeRefreshLayout, a RecyclerView, a
 * RelativeLayout and two TextViews. The factories all go through ViewDataBinding with
 * R.layout.fragment_call_transfer_select_list, and the concrete subclass passes the mapped views
 * to the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_call_transfer_select_list; FragmentCallTransferSelectListBindingImpl maps the views onto these fields.
 */
public abstract class FragmentCallTransferSelectListBinding extends ViewDataBinding {
  /**
   * Declared first but passed last to the constructor; the subclass supplies it from slot 5.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Comes from slot 1 in the subclass.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * Comes from slot 2.
   */
  @NonNull
  public final RelativeLayout rlNoResult;

  /**
   * tvNoResult1 and tvNoResult2 come from slots 3 and 4, in that order.
   */
  @NonNull
  public final TextView tvNoResult1;

  @NonNull
  public final TextView tvNoResult2;

  /**
   * The parameters run rvList, rlNoResult, tvNoResult1, tvNoResult2, swipeRefresh, which matches
   * slots 1 to 5 in the subclass. The fields are declared in a different order, so the parameter
   * order is the one the subclass depends on.
   */
  protected FragmentCallTransferSelectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList,
      RelativeLayout rlNoResult,
      TextView tvNoResult1,
      TextView tvNoResult2,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.rvList = rvList;
    this.rlNoResult = rlNoResult;
    this.tvNoResult1 = tvNoResult1;
    this.tvNoResult2 = tvNoResult2;
  }

  /**
   * Delegates using the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static FragmentCallTransferSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params, and the view is added to root only when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static FragmentCallTransferSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallTransferSelectListBinding>inflateInternal(inflater, R.layout.fragment_call_transfer_select_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is attached to nothing.
   */
  @NonNull
  public static FragmentCallTransferSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallTransferSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallTransferSelectListBinding>inflateInternal(inflater, R.layout.fragment_call_transfer_select_list, null, false, component);
  }

  /**
   * Wraps a view that was inflated from fragment_call_transfer_select_list elsewhere.
   */
  @NonNull
  public static FragmentCallTransferSelectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallTransferSelectListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout id.
    return (FragmentCallTransferSelectListBinding) bind(component, view, R.layout.fragment_call_transfer_select_list);
  }
}
