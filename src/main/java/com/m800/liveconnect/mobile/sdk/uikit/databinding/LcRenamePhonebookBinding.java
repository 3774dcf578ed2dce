/*
 * Holds typed references to the cancel and OK buttons, the topic edit field and the topic count
 * text of the lc_rename_phonebook layout. It also offers static factories that inflate that layout
 * or attach to a view already inflated from it. Each overload passes the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil's default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcRenamePhonebookBinding extends ViewDataBinding {

  public final Button btnRenameCancel;

  public final Button btnRenameOk;

  public final EditText etPhonebookTopic;

  public final TextView tvTopicCount;

  /**
   * The implementation shown passes 0 for _localFieldCount, since this layout observes no fields.
   */
  protected LcRenamePhonebookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRenameCancel, Button btnRenameOk, EditText etPhonebookTopic,
      TextView tvTopicCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRenameCancel = btnRenameCancel;
    this.btnRenameOk = btnRenameOk;
    this.etPhonebookTopic = etPhonebookTopic;
    this.tvTopicCount = tvTopicCount;
  }

  @NonNull
  public static LcRenamePhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcRenamePhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The framework chooses the implementation from the layout id; the type argument only fixes
    // the cast.
    return ViewDataBinding.<LcRenamePhonebookBinding>inflateInternal(inflater, R.layout.lc_rename_phonebook, root, attachToRoot, component);
  }

  @NonNull
  public static LcRenamePhonebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcRenamePhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached and has no parent layout params.
    return ViewDataBinding.<LcRenamePhonebookBinding>inflateInternal(inflater, R.layout.lc_rename_phonebook, null, false, component);
  }

  public static LcRenamePhonebookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcRenamePhonebookBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated lc_rename_phonebook layout for the framework to return
    // this binding type.
    return (LcRenamePhonebookBinding)bind(component, view, R.layout.lc_rename_phonebook);
  }
}
