/*
 * Binds the display number detail screen: six id-tagged views, a delete button, a name section
 * with title and value, and a number title and value, fill slots 1 to 6 after the root. One
 * variable, data, holds a CinnoxCli. setVariable routes it by BR id to setData, which stores it,
 * marks the flag word dirty, notifies observers and asks for a rebind; executeBindings then takes
 * and clears the flags under the instance lock.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.sdk.core.call.CinnoxCli;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class LcFragmentDisplayNumberInfoBindingImpl extends LcFragmentDisplayNumberInfoBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.delete_number_btn, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.name_section, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.name_title, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.name_value, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.number_title, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.number_value, 6);
  }

  @NonNull
  private final android.view.View mboundView0;

  /**
   * All bits set at first, so a pending binding is reported until the constructor's invalidateAll
   * resets the word to 0x1.
   */
  private long mDirtyFlags = -1L;

  public LcFragmentDisplayNumberInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the root plus the six ids; for example number_value maps to slot 6 and becomes the last
    // TextView argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LcFragmentDisplayNumberInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.data is handled; any other id returns false so the caller can tell it was not taken.
    // A non-null value that is not a CinnoxCli fails the cast with a ClassCastException, while
    // null passes through.
    if (BR.data == variableId) {
      setData((CinnoxCli) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Accepts null; the value is stored before the flag is set, so the pass that follows sees the
   * new value.
   */
  public void setData(@Nullable CinnoxCli data) {
    this.mData = data;
    synchronized(this) {
      // OR-ing keeps any bit already set instead of replacing the word.
      mDirtyFlags |= 0x1L;
    }
    // Lets listeners on this binding's data property see the change; the rebind itself is only
    // scheduled by the call below.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing under one lock means a setData that lands during this pass sets the
      // flag again and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
  }
}
