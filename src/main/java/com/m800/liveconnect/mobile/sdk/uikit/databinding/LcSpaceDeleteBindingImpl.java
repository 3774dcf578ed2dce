/*
 * Concrete binding for lc_space_delete that finds three views and colours two of them from
 * CustomManager. The constructor lets mapBindings fill three slots, passes slot 1 as the delete
 * button to the base class, keeps slots 0 and 2 privately, clears their binding tags, registers
 * itself on the root and calls invalidateAll. requestRebind leads to executeBindings, which takes
 * and zeroes mDirtyFlags under lock. When bit 0x1 is set, it gives slot 2 a divider-coloured
 * background and colours the button.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt;

public class LcSpaceDeleteBindingImpl extends LcSpaceDeleteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts and no id-based lookups, so every slot is filled from binding tags in
    // the layout.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final View mboundView2;

  public LcSpaceDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the LinearLayout root, 1 the button, 2 a plain View.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LcSpaceDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (M800Button) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the binding tags read by mapBindings keeps them off the views afterwards.
    this.mboundView0.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    this.tvSpaceDelete.setTag(null);
    setRootTag(root);
    // The first pass is scheduled here, so the colours are applied without any call from outside.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding checks, so it replaces the all-ones starting
        // value.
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

  /**
   * The layout declares no variables; any id yields true and nothing is stored.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Zeroing inside the lock means an invalidateAll made during the pass sets the bit again
        // for a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // The divider colour is wrapped in a drawable because setBackground takes a drawable, not
        // a colour int.
        ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        // The alert colour is read at this moment; a later change shows only after another
        // invalidateAll.
        M800ButtonKt.setButtonColor(this.tvSpaceDelete, CustomManager.getColorAlert());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
