/*
 * Maps the inflated display number views into their fields, then applies the theme colours from
 * CustomManager to the add button and title. State lives in mDirtyFlags: bit 0x2 means a full
 * rebind is pending and bit 0x1 marks a change reported by the nested toolbar binding.
 * invalidateAll sets the flags and requests a rebind, and executeBindings later reads and clears
 * them under the same lock. The colours are applied only when bit 0x2 is set, and the toolbar
 * binding is executed on every pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.MaxHeightRecyclerView;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt;

public class LcFragmentDisplayNumberBindingImpl extends LcFragmentDisplayNumberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are five view slots in total; setIncludes records that the root (slot 0) contains the
    // toolbar include, which goes into slot 3 using R.layout.toolbar.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar"},
        new int[] {3},
        new int[] {R.layout.toolbar});
    // The list has an id but no binding expression, so this map is what puts it at slot 4 of the
    // bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.display_number_list, 4);
  }

  /**
   * All bits start set, so a binding pass is pending before anything else has happened.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public LcFragmentDisplayNumberBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills five slots: 0 is the root, 1 the title, 2 the button, 3 the toolbar
    // binding and 4 the list. The casts in the private constructor depend on that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LcFragmentDisplayNumberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 covers the toolbar binding, which is observed as localFieldId 0.
    super(bindingComponent, root, 1
        , (M800Button) bindings[2]
        , (MaxHeightRecyclerView) bindings[4]
        , (TextView) bindings[1]
        , (ToolbarBinding) bindings[3]
        );
    // Clearing the tags stops these views from being treated as unmapped binding views again.
    this.addPersonalNumberBtn.setTag(null);
    this.displayNumberTitle.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers the toolbar as a child binding so that its changes reach onFieldChange.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Schedules the first pass, which applies the colours.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns the flags rather than OR-ing them, leaving only the full-rebind bit set.
        mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated too, so the toolbar also rebinds completely.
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
    // A pending pass in the toolbar counts as pending here, even when this binding's own flags are
    // clear.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The lifecycle owner is passed on so that the nested toolbar binding follows the same
    // lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the only observed source, the toolbar binding; any other id is reported as
        // unhandled.
        return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    // Only a whole-object change (BR._all) marks this binding dirty; a change to a single field
    // returns false and has no effect here.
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
      // The flags are copied and cleared inside the lock, so a change made during the pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, right after invalidateAll the flags equal 0x2, so the colours are applied; when
    // only the toolbar changed the flags equal 0x1, and the colours are skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      M800ButtonKt.setButtonColor(this.addPersonalNumberBtn, CustomManager.getColorSecondary());
      this.displayNumberTitle.setTextColor(CustomManager.getColorSecondary());
    }
    // Runs the toolbar's pending bindings on every pass, whatever bits were set.
    executeBindingsOn(toolbar);
  }

  // The layout declares no variables; every variable id is accepted.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
