/*
 * Connects the verify phone number layout to its views and its one nested toolbar binding, using a
 * two-bit dirty mask. The constructor maps six entries found by tag, by include or by id, passes
 * them up, clears tags, registers the toolbar as contained and forces a full rebind. On a full
 * rebind, executeBindings tints the verify button and colours the description text from
 * CustomManager, then runs the toolbar binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all pass on to the toolbar.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentVerifyPhoneNumberBindingImpl extends LcFragmentVerifyPhoneNumberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are six slots: 0 is the root ConstraintLayout, 1 the description, 2 the button, 3 the
    // included toolbar inside the root, and 4 and 5 the dropdown and number field.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar"},
        new int[] {3},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
    // The dropdown and number field are found by id and put at indexes 4 and 5. Unlike the tagged
    // views, their tags are not cleared afterwards.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.dropdown_country, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_number, 5);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LcFragmentVerifyPhoneNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LcFragmentVerifyPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[2]
        , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[4]
        , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[5]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.btnVerify.setTag(null);
    // The root has no public field, so it is held here and its tag is cleared.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbar);
    this.tvDescription.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit, and assigning it replaces any pending toolbar bit 0x1.
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
    // Only a whole-object toolbar change sets 0x1. executeBindings tests only 0x2, so this bit on
    // its own recolours nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Colours are read from CustomManager when the pass runs, so a changed colour shows only after
    // invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnVerify, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
      this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
    }
    // The toolbar binding runs on every pass, after the colours are applied.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): full rebind
    flag mapping end*/
}
