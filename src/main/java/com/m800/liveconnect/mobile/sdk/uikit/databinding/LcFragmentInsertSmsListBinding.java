/*
 * Holds typed references to four views of the SMS-list layout (a RecyclerView, a ConstraintLayout,
 * a SwitchCompat and a SwipeRefreshLayout), plus the static ways to obtain them. The inflate and
 * bind overloads without a component supply DataBindingUtil.getDefaultComponent and delegate to
 * the deprecated ones. Those name R.layout.lc_fragment_insert_sms_list, so ViewDataBinding builds
 * the matching concrete binding. The protected constructor fills the fields once, and only a
 * concrete subclass calls it after locating the views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_insert_sms_list; LcFragmentInsertSmsListBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentInsertSmsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView smsList;

  @NonNull
  public final ConstraintLayout clWeblink;

  @NonNull
  public final SwitchCompat switchWeblink;

  /**
   * Written with its full package name because no import covers SwipeRefreshLayout in this file.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  protected LcFragmentInsertSmsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView smsList,
      ConstraintLayout clWeblink,
      SwitchCompat switchWeblink,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    // The superclass is set up first; the four views are stored only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.smsList = smsList;
    this.clWeblink = clWeblink;
    this.switchWeblink = switchWeblink;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static LcFragmentInsertSmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInsertSmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentInsertSmsListBinding>inflateInternal(inflater, R.layout.lc_fragment_insert_sms_list, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentInsertSmsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInsertSmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null parent with attachToRoot false: the root comes back unattached.
    return ViewDataBinding.<LcFragmentInsertSmsListBinding>inflateInternal(inflater, R.layout.lc_fragment_insert_sms_list, null, false, component);
  }

  @NonNull
  public static LcFragmentInsertSmsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentInsertSmsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which picks the binding class from the layout id.
    return (LcFragmentInsertSmsListBinding) bind(component, view, R.layout.lc_fragment_insert_sms_list);
  }
}
