/*
 * Maps the views of a contact phone editing row onto binding fields without binding any data:
 * phone input, country code selection, a verified-phone display and an error text. The public
 * constructor gets an eleven-slot array from mapBindings. The private one casts slots 1 to 10 into
 * the superclass in slot order and keeps slot 0 as the root. invalidateAll then queues one rebind
 * that only clears the dirty flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LcContactEditPhoneBindingImpl extends LcContactEditPhoneBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids are put in alphabetical order, and each one's number is the bindings index the
    // constructor reads for the matching superclass argument; reordering here without reordering
    // there hands views to the wrong fields.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_phone, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_country_dropdown, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_verified, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ll_input_phone, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ll_phone_container, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ll_verified_phone, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_country_code, 7);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_phone_error, 8);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_phone_type, 9);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_verified_phone, 10);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LcContactEditPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: slot 0 for the root and slots 1 to 10 for the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LcContactEditPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3 are cast to AppCompatImageView and slots 4 to 6 to LinearLayout; a layout view
    // of another class under those ids makes this constructor throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 replaces any prior value, including the initial all-bits value.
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
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The copy is taken before clearing, and both happen together under the lock.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
  }
}
