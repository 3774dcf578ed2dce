/*
 * Exposes the views of the lc_fragment_change_log_detail layout as typed fields: two row
 * containers, their titles, a list, and four included bindings for the toolbar, the change log
 * item, the merged-with row and the linked-with avatar item. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.lc_fragment_change_log_detail. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the factories return a subclass
 * instance chosen by the data binding library, which fills all nine fields through the protected
 * constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentChangeLogDetailBinding extends ViewDataBinding {
  /**
   * Binding object for the included change log item layout; its views are reached through it, not
   * directly.
   */
  @NonNull
  public final LcChangeLogItemBinding changeLog;

  /**
   * Included avatar item binding whose layout sits inside llLinkedWith.
   */
  @NonNull
  public final LcChangeLogDetailAvatarItemBinding layoutLinkedWith;

  /**
   * Included detail row binding whose layout sits inside llMergedWith.
   */
  @NonNull
  public final LcDetailRowBinding layoutMergedWith;

  /**
   * Container holding the layoutLinkedWith include.
   */
  @NonNull
  public final LinearLayout llLinkedWith;

  /**
   * Container holding the layoutMergedWith include.
   */
  @NonNull
  public final LinearLayout llMergedWith;

  /**
   * Assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView rvOtherInfo;

  /**
   * Binding object for the included toolbar layout.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Title view whose background the subclass sets from a CustomManager color.
   */
  @NonNull
  public final TextView tvMergedWithTitle;

  @NonNull
  public final TextView tvShareWithTitle;

  /**
   * Only subclasses call this, passing every view and included binding already found in the
   * inflated hierarchy; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected LcFragmentChangeLogDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcChangeLogItemBinding changeLog,
      LcChangeLogDetailAvatarItemBinding layoutLinkedWith, LcDetailRowBinding layoutMergedWith,
      LinearLayout llLinkedWith, LinearLayout llMergedWith, RecyclerView rvOtherInfo,
      ToolbarBinding toolbar, TextView tvMergedWithTitle, TextView tvShareWithTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLog = changeLog;
    this.layoutLinkedWith = layoutLinkedWith;
    this.layoutMergedWith = layoutMergedWith;
    this.llLinkedWith = llLinkedWith;
    this.llMergedWith = llMergedWith;
    this.rvOtherInfo = rvOtherInfo;
    this.toolbar = toolbar;
    this.tvMergedWithTitle = tvMergedWithTitle;
    this.tvShareWithTitle = tvShareWithTitle;
  }

  /**
   * Delegates to the four-argument overload using the app-wide default component.
   */
  @NonNull
  public static LcFragmentChangeLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object instead of type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LcFragmentChangeLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentChangeLogDetailBinding>inflateInternal(inflater, R.layout.lc_fragment_change_log_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, via the two-argument overload.
   */
  @NonNull
  public static LcFragmentChangeLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object instead of type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LcFragmentChangeLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentChangeLogDetailBinding>inflateInternal(inflater, R.layout.lc_fragment_change_log_detail, null, false, component);
  }

  /**
   * Wraps an already inflated lc_fragment_change_log_detail view with the default component.
   */
  @NonNull
  public static LcFragmentChangeLogDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object instead of type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LcFragmentChangeLogDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for the layout id, so the result is
    // cast to this type.
    return (LcFragmentChangeLogDetailBinding)bind(component, view, R.layout.lc_fragment_change_log_detail);
  }
}
