package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSEditText;

/**
 * Holds seven views and one nested binding. Only a subclass that fills them can call the protected
 * constructor.
 */
public abstract class LcFragmentConferencePstnBinding extends ViewDataBinding {
  @NonNull
  public final ShareSMSEditText etSearchInput;

  @NonNull
  public final ImageView ivInviteBtn;

  @NonNull
  public final ImageView ivPstnContent;

  @NonNull
  public final ConstraintLayout llPstnContent;

  @NonNull
  public final RecyclerView rvSearchContactList;

  /**
   * Not a View: this is the nested binding for the included toolbar layout, and its own fields
   * hold the toolbar's views.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvEditPrefix;

  @NonNull
  public final TextView tvPstnContent;

  /**
   * Receives its arguments in alphabetical field order. Note that toolbar arrives as a binding
   * object rather than a view.
   */
  protected LcFragmentConferencePstnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShareSMSEditText etSearchInput, ImageView ivInviteBtn,
      ImageView ivPstnContent, ConstraintLayout llPstnContent, RecyclerView rvSearchContactList,
      ToolbarBinding toolbar, TextView tvEditPrefix, TextView tvPstnContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchInput = etSearchInput;
    this.ivInviteBtn = ivInviteBtn;
    this.ivPstnContent = ivPstnContent;
    this.llPstnContent = llPstnContent;
    this.rvSearchContactList = rvSearchContactList;
    this.toolbar = toolbar;
    // Must come after the assignment above, because it registers the value now held in the field.
    // It records this binding as the toolbar binding's container.
    setContainedBinding(this.toolbar);
    this.tvEditPrefix = tvEditPrefix;
    this.tvPstnContent = tvPstnContent;
  }

  @NonNull
  public static LcFragmentConferencePstnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a tree with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentConferencePstnBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With parent null and attachToParent false, the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<LcFragmentConferencePstnBinding>inflateInternal(inflater, R.layout.lc_fragment_conference_pstn, null, false, component);
  }

  @NonNull
  public static LcFragmentConferencePstnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentConferencePstnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent true, the inflated tree is added to parent during this call.
    return ViewDataBinding.<LcFragmentConferencePstnBinding>inflateInternal(inflater, R.layout.lc_fragment_conference_pstn, parent, attachToParent, component);
  }

  public static LcFragmentConferencePstnBinding bind(@NonNull View view) {
    // Wraps an existing view, which must have been inflated from lc_fragment_conference_pstn.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentConferencePstnBinding bind(@NonNull View view, Object component) {
    return (LcFragmentConferencePstnBinding)bind(component, view, R.layout.lc_fragment_conference_pstn);
  }
}
