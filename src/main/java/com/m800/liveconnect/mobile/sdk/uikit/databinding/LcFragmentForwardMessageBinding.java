/*
 * Holds typed references to the thirteen views of the forward message screen: a preview list with
 * more and less toggles, a follow-up text field, a toolbar, a search field with search and cancel
 * icons, the room picker and selected-room lists with a divider, and two empty-state views. A
 * subclass passes them to the protected constructor in one fixed order, and static inflate and
 * bind methods produce a binding for R.layout.lc_fragment_forward_message. Overloads without a
 * component fall back to DataBindingUtil's default component and call the deprecated forms that
 * take one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_forward_message; LcFragmentForwardMessageBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentForwardMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPreviewMessage;

  @NonNull
  public final TextView tvMorePreviewMessage;

  @NonNull
  public final TextView tvLessPreviewMessage;

  @NonNull
  public final EditText etFollowUpMessage;

  /**
   * A plain appcompat Toolbar view, not an included toolbar binding as on the contact screens.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivCancelSearch;

  @NonNull
  public final RecyclerView rvForwardRoomSelect;

  @NonNull
  public final RecyclerView rvSelectedList;

  /**
   * Typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View selectedListDivider;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final RelativeLayout rlNoRecentRoom;

  /**
   * Arguments must arrive in exactly this order; several share a type (three RecyclerViews, three
   * TextViews, two EditTexts, two ImageViews), so swapping two of the same type would still
   * compile and wire the wrong view to a field.
   */
  protected LcFragmentForwardMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPreviewMessage,
      TextView tvMorePreviewMessage,
      TextView tvLessPreviewMessage,
      EditText etFollowUpMessage,
      Toolbar toolbar,
      EditText etSearch,
      ImageView ivSearch,
      ImageView ivCancelSearch,
      RecyclerView rvForwardRoomSelect,
      RecyclerView rvSelectedList,
      View selectedListDivider,
      TextView tvNoResult,
      RelativeLayout rlNoRecentRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPreviewMessage = rvPreviewMessage;
    this.tvMorePreviewMessage = tvMorePreviewMessage;
    this.tvLessPreviewMessage = tvLessPreviewMessage;
    this.etFollowUpMessage = etFollowUpMessage;
    this.toolbar = toolbar;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivCancelSearch = ivCancelSearch;
    this.rvForwardRoomSelect = rvForwardRoomSelect;
    this.rvSelectedList = rvSelectedList;
    this.selectedListDivider = selectedListDivider;
    this.tvNoResult = tvNoResult;
    this.rlNoRecentRoom = rlNoRecentRoom;
  }

  @NonNull
  public static LcFragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and maps in one step; attachToRoot decides whether the new view is added to root or
    // only takes layout params from it.
    return ViewDataBinding.<LcFragmentForwardMessageBinding>inflateInternal(inflater, R.layout.lc_fragment_forward_message, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and must be added to a
    // container by the caller.
    return ViewDataBinding.<LcFragmentForwardMessageBinding>inflateInternal(inflater, R.layout.lc_fragment_forward_message, null, false, component);
  }

  @NonNull
  public static LcFragmentForwardMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentForwardMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call builds the binding for this layout id around view, and the result is cast to
    // this type.
    return (LcFragmentForwardMessageBinding) bind(component, view, R.layout.lc_fragment_forward_message);
  }
}
