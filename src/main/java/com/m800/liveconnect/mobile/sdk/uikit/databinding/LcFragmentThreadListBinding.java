/*
 * Declares the thread list recycler view of its layout and the ways to obtain a binding for it.
 * The inflate overloads build the view tree from the layout id, and the bind overloads attach to
 * an existing view. The short overloads add DataBindingUtil's default component and forward to the
 * deprecated ones, which call into ViewDataBinding. The constructor takes the recycler view and
 * stores it in a final field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_thread_list; LcFragmentThreadListBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentThreadListBinding extends ViewDataBinding {
  /**
   * The recycler view that shows the list. The subclass casts slot 1 of its mapped array to
   * RecyclerView and passes it here.
   */
  @NonNull
  public final RecyclerView rvThreadList;

  protected LcFragmentThreadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvThreadList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvThreadList = rvThreadList;
  }

  @NonNull
  public static LcFragmentThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentThreadListBinding>inflateInternal(inflater, R.layout.lc_fragment_thread_list, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentThreadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root view is not added to any
    // view group.
    return ViewDataBinding.<LcFragmentThreadListBinding>inflateInternal(inflater, R.layout.lc_fragment_thread_list, null, false, component);
  }

  @NonNull
  public static LcFragmentThreadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentThreadListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcFragmentThreadListBinding) bind(component, view, R.layout.lc_fragment_thread_list);
  }
}
