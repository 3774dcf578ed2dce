/*
 * Concrete binding for the remove-phonebook row. It collects the inflated views into a slot array,
 * passes three of them to the parent, and sets the checkbox background from CustomManager's
 * selector. One dirty bit drives the work: invalidateAll sets it and requests a rebind,
 * executeBindings clears it under the object lock and applies the background, and
 * hasPendingBindings reports whether it is still set. The layout declares no variables or observed
 * fields, so setVariable and onFieldChange store nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcRemovePhonebookItemBindingImpl extends LcRemovePhonebookItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id go into fixed slots, 2 for the image and 3 for the name; slot 0 (root) and
    // slot 1 (checkbox) are found through binding tags.
    sViewsWithIds.put(R.id.iv_phonebook, 2);
    sViewsWithIds.put(R.id.tv_phonebook_name, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public LcRemovePhonebookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings walks the view tree once and fills a 4-slot array that the private constructor
      // reads by index.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LcRemovePhonebookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (CheckBox) bindings[1]
          , (AppCompatImageView) bindings[2]
          , (TextView) bindings[3]
          );
    // The binding tags were only needed by mapBindings, so they are cleared from the checkbox and
    // the root.
    this.cbPhonebookTick.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root so that later lookups of the view's binding return this
    // instance.
    setRootTag(root);
    // Setting the dirty bit here makes the first binding pass apply the checkbox background.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because 0x1 is the only bit this binding uses.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means an invalidate that arrives during
      // the pass sets the bit again and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // The selector is read from CustomManager on each pass, so a later change there shows only
        // after invalidateAll.
        ViewBindingAdapter.setBackground(this.cbPhonebookTick, CustomManager.getColorSelectorLcBgSelect());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
